package com.lorretra.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lorretra.launcher.ad.TodayChoiceHoverLayout;
import com.lorretra.launcher.bean.AppBean;

import app.ads.AdInfo;
import app.launcher.LauncherDialog;
import app.launcher.PackageUtils;
import app.vip.AccountManager2;

/**
 * The home activity. Its layout holds the workspace, the hotseat, the search bar and the top
 * drawer; the one running instance is reached through getInstance.
 */
public class Launcher extends Activity implements View.OnClickListener {

    private static Launcher instance;

    /** The ad clicks AdUtils and AdDialog record, by package (or source name). */
    public static final Map<String, AdInfo> adClickStats = new HashMap<>();

    public Workspace workspace;
    public final AdClickTracker adTracker = new AdClickTracker();
    public IconCache iconCache;
    /** Corner mark (a CornerDrawableMapper type) by package, for recommended icons; may be null. */
    public Map<String, Integer> cornerDrawableIds;
    /** A task BubbleTextView's launch handler starts. */
    public Thread pendingTask;
    /** The root of the launcher's views, over which cards and dialogs are shown. */
    public View dragLayer;
    /** True while the pointer is over the hotseat. */
    public boolean hoverActive;
    /** True when an SDK, not the launcher itself, shows the today's-choice card. */
    public boolean sdkMode;
    private LauncherDialog loadingDialog;
    /** Tasks deferIfNeeded holds until the Launcher is in front again. */
    private final List<Runnable> resumeTasks = new ArrayList<>();
    private boolean resumed;

    public static Launcher getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.launcher);
        iconCache = LauncherHolder.getInstance().getIconCache();
        workspace = findViewById(R.id.workspace);
        dragLayer = findViewById(R.id.launcher);
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        workspace.bindItems(this, LauncherModel.loadWorkspace(this, iconCache, grid), grid);
        AccountManager2.init(this, null);
    }

    /** The sign-in screen's result goes to the account code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountManager2.handleIntent(data);
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** A tapped icon starts its app. */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ShortcutInfo) {
            PackageUtils.launchApp(this, ((ShortcutInfo) v.getTag()).intent.getComponent().getPackageName());
        }
    }

    /**
     * While the Launcher is not in front, an ad's show step (untilResumed) waits for onResume and
     * true is returned; otherwise false, and the caller runs it at once.
     */
    public boolean deferIfNeeded(Runnable task, boolean untilResumed) {
        if (!untilResumed || resumed) {
            return false;
        }
        resumeTasks.add(task);
        return true;
    }

    /** Takes the SDK popup ad off the screen. */
    public void closeAdPopup() {
        ((ViewGroup) findViewById(R.id.admob_native_placeholder)).removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        List<Runnable> tasks = new ArrayList<>(resumeTasks);
        resumeTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /** Shows the loading dialog over the launcher, or takes it away. */
    public void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LauncherDialog(this);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /** Shows an app's card over the launcher; a tap beside the card takes it away. */
    public void openAppInfo(AppBean.AppInfo appInfo) {
        final TodayChoiceHoverLayout card = findViewById(R.id.hover_layout);
        card.setOnClickListener(v -> card.clearAd());
        card.setVisibility(View.VISIBLE);
        card.setAdData(appInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
