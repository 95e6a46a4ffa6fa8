package com.lorretra.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lorretra.launcher.ad.TodayChoiceHoverLayout;
import com.lorretra.launcher.bean.AppBean;

import app.ads.AdInfo;
import app.launcher.FrameAnimationLoader;
import app.launcher.LauncherDialog;
import app.launcher.PackageUtils;
import app.launcher.TempFileCleaner;
import app.vip.AccountManager2;
import com.lorretra.launcher.search.KeySearchListener;
import com.lorretra.launcher.search.XYSearch;
import searchlist.SearchCache;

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
    /** The home screen's search bar. */
    public XYSearch searchBar;
    /** Takes the keys while the search popup is open. */
    private KeySearchListener keySearchListener;
    /** The root of the launcher's views, over which cards and dialogs are shown. */
    public View dragLayer;
    /** True while the pointer is over the hotseat. */
    public boolean hoverActive;
    /** True when an SDK, not the launcher itself, shows the today's-choice card. */
    public boolean sdkMode;
    private boolean paused = true;
    private final List<Runnable> onResumeRunnables = new ArrayList<>();
    private LauncherDialog loadingDialog;
    /** The loading dialog's frames, which frameAnimationLoader fills at start and replays while it shows. */
    public AnimationDrawable loadingAnimation;
    private final FrameAnimationLoader frameAnimationLoader = new FrameAnimationLoader();

    public static Launcher getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SearchCache.load(this);
        setContentView(R.layout.launcher);
        iconCache = LauncherHolder.getInstance().getIconCache();
        workspace = findViewById(R.id.workspace);
        dragLayer = findViewById(R.id.launcher);
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        workspace.bindItems(this, LauncherModel.loadWorkspace(this, iconCache, grid), grid);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setup(this);
        searchBar.startLoading();
        AccountManager2.init(this, null);
        frameAnimationLoader.start();
        new TempFileCleaner().start();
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
        return untilResumed && runWhenIdle(task, false);
    }

    /** Takes the SDK popup ad off the screen. */
    public void closeAdPopup() {
        ((ViewGroup) findViewById(R.id.admob_native_placeholder)).removeAllViews();
    }

    public void showSoftInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public void hideSoftInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** What the home screen shows now, at the window's size. */
    public Bitmap getScreenshot() {
        View root = getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setKeySearchListener(KeySearchListener listener) {
        keySearchListener = listener;
    }

    /** While the search popup is open, the listener takes the keys first. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keySearchListener != null && searchBar.searchText.isSearchActive()
                && keySearchListener.onKeySearchDown(event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While the launcher is paused, keeps the runnable for onResume and returns true; else returns
     * false and the caller does the work now. replacePrevious drops an earlier copy of it.
     */
    public boolean runWhenIdle(Runnable runnable, boolean replacePrevious) {
        if (!paused) {
            return false;
        }
        if (replacePrevious) {
            onResumeRunnables.remove(runnable);
        }
        onResumeRunnables.add(runnable);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        List<Runnable> runnables = new ArrayList<>(onResumeRunnables);
        onResumeRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /** Shows the loading dialog over the launcher, or takes it away. */
    public void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LauncherDialog(this);
        }
        if (show) {
            loadingDialog.show();
            ((ImageView) loadingDialog.findViewById(R.id.loading_image)).setImageDrawable(loadingAnimation);
            frameAnimationLoader.startTimer();
        } else {
            frameAnimationLoader.stopTimer();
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
        frameAnimationLoader.stopTimer();
        if (instance == this) {
            instance = null;
        }
    }
}
