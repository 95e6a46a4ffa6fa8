/*
 * Runs the recents screen end to end, with TaskServiceHost shadows in place of the system's task
 * services. Each test seeds ActivityManager's recent tasks, binds TouchInteractionService for the
 * quickstep action and snapshots task 2. toggle sends the system's one-way call through that
 * binder, lets the service start RecentsActivity, and builds the activity from the started intent.
 * Assertions read the TaskAdapter's list, its card views, RecentTaskCache and the shadow's task
 * list. They check that the launcher's own task and component-less tasks are left out, and that
 * removing, killing and restoring change the system's task list.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.ActivityTaskManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.recents.RecentsActivity;
import com.lorretra.launcher.recents.TaskAdapter;
import com.lorretra.launcher.recents.TouchInteractionService;
import com.lorretra.launcher.server.TaskServiceHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import proxy.RecentsProxy;
import snapshots.RecentTaskCache;
import tasks.RecentTaskEntry;

/** The recents screen's jobs, each from the toggle that the system sends to the recents service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TaskServiceHost.class, TaskServiceHost.SnapshotBitmap.class})
public class RecentsTest {

    // The manager whose shadow holds the seeded tasks, read back by recentTaskIds.
    private ActivityManager activityManager;
    // The binder onBind returned for the quickstep action; toggle transacts on it.
    private IBinder binder;

    @Before
    public void bindService() throws Exception {
        Start.installApps();
        Context app = RuntimeEnvironment.getApplication();
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Task 1 is the launcher's own, task 4 names no component; 2 and 3 are apps, 2 with a snapshot.
        setRecentTasks(1, "com.lorretra.launcher", 2, "org.example.notes", 3, "org.example.music", 4, null);
        binder = Robolectric.buildService(TouchInteractionService.class).create().get()
                .onBind(new Intent("android.intent.action.QUICKSTEP_SERVICE"));
        // Only task 2 gets a snapshot, which the first test later matches by identity.
        ActivityTaskManager.getService().takeTaskSnapshot(2, true);
    }

    @Test
    public void toggleListsOtherAppsTasksWithIconLabelAndSnapshotOrTheEmptyState() {
        RecentsActivity recents = toggle();
        List<RecentTaskEntry> tasks = tasks(recents);
        // Of the four seeded tasks only 2 and 3 are listed, in the seeded order.
        assertEquals(2, tasks.size());
        assertEquals(List.of(2, 3), List.of(tasks.get(0).getTaskId(), tasks.get(1).getTaskId()));
        View card = card(recents, 0);
        assertEquals("Notes", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_icon)).getDrawable());
        BitmapDrawable snapshot = (BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_snapshot)).getDrawable();
        assertSame(RecentTaskCache.getInstance().getTask(2).snapshot, snapshot.getBitmap());
        // The card without a snapshot still has a BitmapDrawable, but one whose bitmap is null.
        assertNull(((BitmapDrawable) ((ImageView) card(recents, 1).findViewById(R.id.iv_snapshot)).getDrawable()).getBitmap());

        // Only the launcher's own task left: the empty state.
        setRecentTasks(1, "com.lorretra.launcher");
        // Reseeding replaces the whole task list, and a new toggle builds a fresh activity from
        // it.
        recents = toggle();
        assertEquals(View.VISIBLE, recents.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, recents.findViewById(R.id.rcv).getVisibility());
        assertEquals(View.GONE, recents.findViewById(R.id.ll_kill).getVisibility());
    }

    @Test
    public void tappingACardBringsItsAppToTheFront() {
        RecentsActivity recents = toggle();
        // Card 1 is task 3. Tapping its snapshot starts its base intent's component and finishes
        // the recents screen.
        card(recents, 1).findViewById(R.id.iv_snapshot).performClick();
        Intent started = shadowOf(recents).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.music", "org.example.music.MainActivity"), started.getComponent());
        assertTrue(recents.isFinishing());
    }

    @Test
    public void swipingUpRemovesATaskAndKillAllRemovesEveryTask() {
        RecentsActivity recents = toggle();
        View card = card(recents, 0);
        RecyclerView list = recents.findViewById(R.id.rcv);
        // Starts at the card's centre and sends ten moves, each a tenth of the card's height
        // further up. The up event lands one full card height above the start, 110 ms after the
        // down event.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * card.getHeight() / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - card.getHeight(), 0));
        // One second of looper time lets the swipe's removal finish before the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, tasks(recents).size());
        assertEquals(3, tasks(recents).get(0).getTaskId());
        // Task 2 disappears from the adapter, from the cache and from the system list, while tasks
        // 1, 3 and 4 remain.
        assertNull(RecentTaskCache.getInstance().getTask(2));
        assertEquals(List.of(1, 3, 4), recentTaskIds());

        recents.findViewById(R.id.ll_kill).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Kill-all removes only the listed task 3; tasks 1 and 4, never shown, stay. The adapter
        // empties and the screen finishes.
        assertEquals(List.of(1, 4), recentTaskIds());
        assertTrue(tasks(recents).isEmpty());
        assertTrue(recents.isFinishing());
    }

    @Test
    public void restoreRelaunchesTheTaskWithTheBuiltOptions() {
        RecentsActivity recents = toggle();
        // A long click on card 1's title opens a popup window, and clicking its ll_bg item
        // restores task 3.
        assertTrue(card(recents, 1).findViewById(R.id.ll_title).performLongClick());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_bg).performClick();
        // The host records each relaunch's options bundle by task id; the restored task must carry
        // splash screen style 1 and move to the front of the recents list.
        ActivityOptions options = ActivityOptions.fromBundle(TaskServiceHost.host().launched.get(3));
        assertEquals(1, options.getSplashScreenStyle());
        assertEquals(3, (int) recentTaskIds().get(0));
    }

    /** Sends the toggle through the service's binder as the system does and starts what it starts. */
    private RecentsActivity toggle() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(RecentsProxy.DESCRIPTOR);
        try {
            // FIRST_CALL_TRANSACTION is the code of the interface's first method. FLAG_ONEWAY
            // allows the null reply parcel.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Idling runs the work the service posted, so its activity start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecentsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the test builds the activity itself from the
        // recorded intent.
        return Robolectric.buildActivity(RecentsActivity.class, intent).setup().visible().get();
    }

    // Takes pairs of id and package. A null package leaves the base intent without a component, as
    // for task 4.
    private void setRecentTasks(Object... idsAndPackages) {
        List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<>();
        for (int i = 0; i < idsAndPackages.length; i += 2) {
            ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
            task.taskId = (Integer) idsAndPackages[i];
            String pkg = (String) idsAndPackages[i + 1];
            task.baseIntent = new Intent(Intent.ACTION_MAIN);
            if (pkg != null) {
                task.baseIntent.setComponent(new ComponentName(pkg, pkg + ".MainActivity"));
            }
            tasks.add(task);
        }
        // Replaces whatever list the shadow held before.
        shadowOf(activityManager).setRecentTasks(tasks);
    }

    private List<Integer> recentTaskIds() {
        List<Integer> ids = new ArrayList<>();
        // Reads back up to 20 tasks in the shadow's order.
        for (ActivityManager.RecentTaskInfo task : activityManager.getRecentTasks(20, 2)) {
            ids.add(task.taskId);
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<RecentTaskEntry> tasks(RecentsActivity recents) {
        // The adapter's current list, so it reflects removals made since the screen opened.
        return ((TaskAdapter) ((RecyclerView) recents.findViewById(R.id.rcv)).getAdapter()).getTasks();
    }

    private static View card(RecentsActivity recents, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out; the callers
        // made the activity visible first.
        return ((RecyclerView) recents.findViewById(R.id.rcv)).findViewHolderForAdapterPosition(position).itemView;
    }
}
