/*
 * Shows the device's recent tasks as horizontal cards and lets the user open, restore, swipe away
 * or kill them all. onCreate makes the window fullscreen, and initViews loads the tasks into
 * taskList and builds a TaskAdapter over that same list. setupListeners then wires the background
 * taps, the kill button, the adapter callbacks and the swipe helper, so it must run after
 * initViews has created the views and adapter. taskList is one list object shared with the adapter
 * and with ExitAnimatorListener, so a removal through either is seen by all three.
 */
package com.lorretra.launcher.recents;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.ActivityTaskManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.SplashScreen;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;
import com.safedk.android.utils.Logger;

import snapshots.RecentTaskCache;
import options.ActivityOptionsFactory;
import options.SplashStyleProvider;
import options.SplashStyleRequest;
import options.TaskOptionsManager;
import swipe.TaskSwipeCallback;
import tasks.RecentTaskEntry;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@TargetApi(30)
public class RecentsActivity extends Activity {

    RecyclerView recyclerView;

    LinearLayout killLayout;

    LinearLayout bgLayout;

    TextView emptyView;

    TaskAdapter adapter;

    /**
     * Passed by reference to TaskAdapter in initViews, so adapter.getTasks() and getTaskList()
     * return this same object.
     */
    private List taskList = new LinkedList();

    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lets ExitAnimatorListener reach the private list when it removes every shown task from the
     * system.
     */
    static List getTaskList(RecentsActivity activity) {
        return activity.taskList;
    }

    /**
     * Asks for at most 20 recent tasks with flag 2 (RECENT_IGNORE_UNAVAILABLE) and keeps the
     * system's order. It drops tasks with no component and the launcher's own tasks, and fills
     * label, icon and any cached snapshot for the rest.
     */
    private List loadRecentTasks() {
        List recentTaskEntries = new LinkedList();
        Iterator it;
        List<ActivityManager.RecentTaskInfo> recentTaskInfos = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRecentTasks(20, 2);
        Iterator it2 = recentTaskInfos.iterator();
        while (it2.hasNext()) {
            ActivityManager.RecentTaskInfo recentTaskInfo = (ActivityManager.RecentTaskInfo) it2.next();
            // A task whose base intent names no component has no app to show.
            if (recentTaskInfo.baseIntent.getComponent() == null) {
                continue;
            }
            RecentTaskEntry recentTaskEntry = new RecentTaskEntry();
            recentTaskEntry.setTaskId(recentTaskInfo.taskId);
            recentTaskEntry.setPackageName(recentTaskInfo.baseIntent.getComponent().getPackageName());
            // Tasks of packages whose name contains the launcher's own are skipped entirely and
            // never shown.
            if (recentTaskEntry.getPackageName().contains(getPackageName())) {
                // it always ends up holding it2, so the reassignment at the loop's end keeps
                // walking the same iterator. Because the filter tests contains, a package such as
                // "com.lorretra.launcher.extra" would also be dropped.
                it = it2;
            } else {
                PackageManager packageManager = getPackageManager();
                try {
                    ApplicationInfo installedApplications = packageManager.getApplicationInfo(recentTaskEntry.getPackageName(), 0);
                    recentTaskEntry.setLabel(String.valueOf(packageManager.getApplicationLabel(installedApplications)));
                    recentTaskEntry.setIcon(packageManager.getApplicationIcon(installedApplications));
                    it = it2;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    it = it2;
                }
                // The snapshot is copied only when the cache holds a record for this task id and
                // that record has a bitmap; otherwise the card's snapshot view is cleared at bind
                // time.
                if (!(RecentTaskCache.getInstance().getTask(recentTaskInfo.taskId) == null || RecentTaskCache.getInstance().getTask(recentTaskInfo.taskId).snapshot == null)) {
                    recentTaskEntry.setSnapshot(RecentTaskCache.getInstance().getTask(recentTaskInfo.taskId).snapshot);
                }
                recentTaskEntries.add(recentTaskEntry);
            }
            it2 = it;
        }
        return recentTaskEntries;
    }

    /**
     * Runs after initViews because every listener here dereferences killLayout, bgLayout,
     * recyclerView or adapter.
     */
    private void setupListeners() {
        this.killLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentsActivity.this.onKillClick(view);
            }
        });
        this.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentsActivity.this.onBgClick(view);
            }
        });
        this.recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentsActivity.this.onRecyclerClick(view);
            }
        });
        this.adapter.setListener(new TaskAdapter.TaskActionListener() {
            // Instrumented startActivity: logs the call and skips a null intent
            public static void safedkStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }

            @Override
            public void onRemoveTask(int i) {
                try {
                    RecentTaskCache.getInstance().removeTask(i);
                    ActivityTaskManager.getService().removeTask(i);
                    if (RecentsActivity.this.adapter.getTasks().isEmpty()) {
                        RecentsActivity.this.emptyView.setVisibility(View.VISIBLE);
                        RecentsActivity.this.recyclerView.setVisibility(View.GONE);
                        RecentsActivity.this.killLayout.setVisibility(View.GONE);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRestoreTask(String str, View view) {
                Iterator<ActivityManager.RecentTaskInfo> it = ((ActivityManager) RecentsActivity.this.getSystemService(ACTIVITY_SERVICE)).getRecentTasks(20, 2).iterator();
                while (it.hasNext()) {
                    ActivityManager.RecentTaskInfo next = it.next();
                    if (next.baseIntent.getComponent() != null && next.baseIntent.getComponent().getPackageName().equals(str)) {
                        try {
                            ActivityOptions makeActivityOptions = RecentsActivity.this.makeActivityOptions(RecentsActivity.this);
                            // The splash screen style setter is reached by reflection
                            Method declaredMethod = makeActivityOptions.getClass().getDeclaredMethod("setSplashScreenStyle", Integer.TYPE);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(makeActivityOptions, 1);
                            TaskOptionsManager.getInstance().launchTask(next.taskId, makeActivityOptions);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onClick(String str) {
                Intent launchIntentForPackage = RecentsActivity.this.getPackageManager().getLaunchIntentForPackage(str);
                if (launchIntentForPackage != null) {
                    safedkStartActivity(RecentsActivity.this, launchIntentForPackage);
                }
                RecentsActivity.this.finish();
            }

            @Override
            public void onFinish() {
                RecentsActivity.this.finish();
            }
        });
        // Swipe gestures on the cards go to TaskSwipeCallback, which is built on the same adapter.
        new ItemTouchHelper(new TaskSwipeCallback(this.adapter)).attachToRecyclerView(recyclerView);
    }

    private void initViews() {
        this.killLayout = (LinearLayout) findViewById(R.id.ll_kill);
        this.bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
        this.recyclerView = (RecyclerView) findViewById(R.id.rcv);
        this.emptyView = (TextView) findViewById(R.id.tv_empty);
        // addAll fills the existing field rather than replacing it, so the list object shared with
        // the adapter stays the same.
        this.taskList.addAll(loadRecentTasks());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.adapter = new TaskAdapter(this, this.taskList);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // With no tasks, only the empty text shows and the list and kill button are hidden.
        if (this.taskList.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.killLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the list up by its own height while fading it out, both over 300 ms; for a list 800
     * px tall, translationY goes from its current value to -800. Only the slide carries
     * ExitAnimatorListener, so the kill work starts when the slide ends.
     */
    private void onKillClick(View view) {
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.recyclerView, "translationY", (float) (-this.recyclerView.getHeight())).setDuration(300L);
        duration.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(this.recyclerView, "alpha", 1.0f, 0.0f).setDuration(300L);
        duration.addListener(new ExitAnimatorListener(this));
        duration.start();
        duration2.start();
    }

    private void onBgClick(View view) {
        finish();
    }

    private void onRecyclerClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is added before setContentView so the layout is inflated into a fullscreen
        // window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recents_activity_layout);
        initViews();
        setupListeners();
    }

    /**
     * Returns null when the provider reports no style; the icon style maps to false, any other
     * value to true.
     */
    protected ActivityOptions makeActivityOptions(Activity activity) {
        // The provider is keyed by the request's token, not by the activity itself.
        SplashStyleRequest splashStyleRequest = new SplashStyleRequest(activity);
        int splashStyle = SplashStyleProvider.getInstance().getSplashStyle(splashStyleRequest.getToken());
        if (splashStyle == SplashScreen.SPLASH_SCREEN_STYLE_UNDEFINED) {
            return null;
        }
        return ActivityOptionsFactory.create(splashStyle != SplashScreen.SPLASH_SCREEN_STYLE_ICON);
    }
}
