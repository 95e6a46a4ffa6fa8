/*
 * The home activity wires the launcher together in onCreate: it builds the drag controller, binds
 * the saved workspace, sets up the search bar, hotseat and top drawer, registers for bus events
 * and the drawer broadcast, and starts the ad managers, the account code and background loaders.
 * Touches go to the DragController while a drag runs, and keys to the search listener while search
 * is active. The paused flag, set in onPause and cleared in onResume, decides whether work given
 * to runWhenIdle runs at once or waits for the next resume. onDestroy undoes the registrations and
 * clears the static instance.
 */
package com.lorretra.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorretra.account.bean.AccountInfo;
import com.lorretra.launcher.ad.TodayChoiceHoverLayout;
import com.lorretra.launcher.bean.AdPopBean;
import com.lorretra.launcher.bean.AppBean;

import app.elrenia.AppMarketHelper;
import app.launcher.DisplayUtils;
import app.launcher.PackageUtils;
import floatball.FloatWindowSwitch;
import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.drawer.QuickSettingDrawerReceiver;
import com.lorretra.launcher.drawer.TopSlidingDrawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lorretra.launcher.search.KeySearchListener;
import searchlist.SearchCache;
import app.vip.AccountManager2;
import app.ads.AdDialog;
import app.ads.AdInfo;
import app.ads.AdItem;
import app.ads.AdInfo2;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdPopDialog;
import app.ads.AdPopupDialog;
import app.ads.AdPopupListener;
import app.ads.AgreementDialog;
import app.ads.ArchiveAdReader;
import app.ads.ConfigFileObserver;
import app.ads.NativeAdManager;
import app.ads.UnityAdsManager;
import app.ads.TodayChoiceAds;
import app.launcher.FrameAnimationLoader;
import app.launcher.LauncherDialog;
import app.launcher.TempFileCleaner;
import app.wallpaper.WallpaperHelper;
import com.lorretra.launcher.search.XYSearch;

/**
 * The home activity. Its layout holds the workspace, the hotseat, the search bar and the top
 * drawer; the one running instance is reached through getInstance.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener, AdPopupListener,
        AccountManager2.AccountCallback {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at that activity, so an
     * instance created later is not erased; null while no Launcher exists.
     */
    private static Launcher instance;

    /** The ad clicks AdUtils and AdDialog record, by package (or source name). */
    public static final Map<String, AdInfo> adClickStats = new HashMap<>();
    /** True while an AdManager2 popup ad is on screen. */
    public static boolean adPopShown;

    public Workspace workspace;
    public Hotseat hotseat;
    public final AdClickTracker adTracker = new AdClickTracker();
    public IconCache iconCache;
    /** Corner mark (a CornerDrawableMapper type) by package, for recommended icons; may be null. */
    public Map<String, Integer> cornerDrawableIds;
    /** A task BubbleTextView's launch handler starts. */
    public Thread pendingTask;
    /** The home screen's search bar. */
    public XYSearch searchBar;
    /** The pull-down drawer; it shows once the server's float images have loaded. */
    public TopSlidingDrawer topDrawer;
    /** Opens the drawer at the search popup's "com.lorretra.open_drawer". */
    private final QuickSettingDrawerReceiver drawerReceiver = new QuickSettingDrawerReceiver();
    /** Takes the keys while the search popup is open. */
    private KeySearchListener keySearchListener;
    /** The root of the launcher's views, over which cards and dialogs are shown. */
    public View dragLayer;
    /** True while the pointer is over the hotseat. */
    public boolean hoverActive;
    /** True when an SDK, not the launcher itself, shows the today's-choice card. */
    public boolean sdkMode;
    /**
     * Starts true, so work given to runWhenIdle before the first onResume is queued.
     */
    private boolean paused = true;
    /**
     * Runnables waiting for the next onResume, run in the order they were added.
     */
    private final List<Runnable> onResumeRunnables = new ArrayList<>();
    private LauncherDialog loadingDialog;
    /** The loading dialog's frames, which frameAnimationLoader fills at start and replays while it shows. */
    public AnimationDrawable loadingAnimation;
    private final FrameAnimationLoader frameAnimationLoader = new FrameAnimationLoader();
    /**
     * Bound to the main looper, so whatever is posted through getHandler runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DragController dragController;
    private FeaturePopup featurePopup;
    /** The icon whose menu was opened last. */
    private View menuIcon;
    /** Told when the workspace icons turn into QR codes and back (AppMarketHelper); may be null. */
    public IconModeListener iconModeListener;
    /** Watches Download for the market's ".memuinfo"; kept here so that it isn't collected. */
    ConfigFileObserver adFileObserver;

    public interface IconModeListener {
        void onQrModeEntered();

        void onQrModeExited();
    }

    public static Launcher getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first, so objects created below that call getInstance already see this
        // activity.
        instance = this;
        // Made before any view, because dispatchTouchEvent asks it about every touch from then on.
        dragController = new DragController(this);
        SearchCache.load(this);
        setContentView(R.layout.launcher);
        iconCache = LauncherHolder.getInstance().getIconCache();
        workspace = findViewById(R.id.workspace);
        dragLayer = findViewById(R.id.launcher);
        workspace.wallpaperView = findViewById(R.id.wallpaper);
        workspace.wallpaperView.reload();
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        // The workspace ends where the hotseat, at the profile's height, begins.
        ((ViewGroup.MarginLayoutParams) workspace.getLayoutParams()).bottomMargin = grid.hotseatHeight;
        // The saved items are loaded here, on the main thread, and bound to the pages at this grid
        // before the popup and the hotseat are set up.
        workspace.bindItems(this, LauncherModel.loadWorkspace(this, iconCache, grid), grid);
        featurePopup = new FeaturePopup(this);
        // Registers onHostCommandEvent for bus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setup(this);
        searchBar.startLoading();
        hotseat = findViewById(R.id.hotseat);
        // The hotseat gets the same profile height as the workspace's bottom margin, so the two
        // meet with no gap or overlap.
        hotseat.getLayoutParams().height = grid.hotseatHeight;
        hotseat.setup(this);
        TodayChoiceAds.getInstance().refresh();
        AccountManager2.init(this, this);
        // The ad SDKs start with the Launcher.
        AdManager.getInstance().init();
        UnityAdsManager.getInstance().initialize();
        // The popup ads: the market's ad shots and ad videos, shown through onBeanReady / onAppAdReady.
        AdManager2.getInstance().setListener(this);
        AdManager2.getInstance().fetchPopAds();
        AdManager2.getInstance().fetchAppList();
        topDrawer = findViewById(R.id.top_drawer);
        topDrawer.register();
        // From API 33 a receiver registered at runtime must say whether it is exported; not
        // exported, it hears only broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(drawerReceiver, new IntentFilter("com.lorretra.open_drawer"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(drawerReceiver, new IntentFilter("com.lorretra.open_drawer"));
        }
        // The store-URL cache of the QR icons is filled off the main thread.
        new Thread(AppMarketHelper::fetchChannelOrder).start();
        frameAnimationLoader.start();
        new TempFileCleaner().start();
        if (FloatWindowSwitch.isEnabled) {
            FloatWindowSwitch.startFloatService(this);
        }
        // The agreement dialog shows on every start until the "agreement" flag of the "guide"
        // preferences is true.
        if (!getSharedPreferences("guide", MODE_PRIVATE).getBoolean("agreement", false)) {
            new AgreementDialog(this).show();
        }
        // Watches the public Download directory and calls back onInfoFileCreated; it stops in
        // onDestroy.
        adFileObserver = new ConfigFileObserver(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), this);
        adFileObserver.startWatching();
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** A tapped icon starts its app. */
    @Override
    public void onClick(View v) {
        // Only ShortcutInfo tags launch anything; the app is started by the package of the
        // intent's component, so that intent must name a component.
        if (v.getTag() instanceof ShortcutInfo) {
            PackageUtils.launchApp(this, ((ShortcutInfo) v.getTag()).intent.getComponent().getPackageName());
        }
    }

    /** A long-pressed icon opens its menu and is picked up: it can be dragged onto a drop target. */
    @Override
    public boolean onLongClick(View v) {
        // The menu opens and the drag starts on the same long press; returning true consumes it,
        // so no click follows.
        showMenu(v);
        dragController.startDrag(v, workspace);
        return true;
    }

    /**
     * While the Launcher is not in front, an ad's show step (untilResumed) waits for onResume and
     * true is returned; otherwise false, and the caller runs it at once.
     */
    public boolean deferIfNeeded(Runnable task, boolean untilResumed) {
        // With untilResumed false nothing is queued and false comes back; replacePrevious is
        // false, so the same task can be queued twice.
        return untilResumed && runWhenIdle(task, false);
    }

    /** The market's image ad (an ad shot). */
    @Override
    public void onBeanReady(AdPopBean.AppBean bean) {
        new AdPopDialog(this).showAd(bean);
    }

    /** An AdMob ad shows in the SDK popup, the market's app ads in the app card. */
    @Override
    public void onAppAdReady(AdItem ad) {
        // Any other channel goes to the app card, which is given the channel name.
        if ("admob".equals(ad.getChannel())) {
            NativeAdManager.getInstance().showNativeAd((NativeAd) ad.getObject());
        } else {
            new AdPopupDialog(this).display(ad.getChannel());
        }
    }

    /** A white-listed app among the ads gets the app card. */
    @Override
    public void onWhitelistAdReady(String packageName) {
        // The card is opened with an empty channel; the package name is not passed on.
        new AdPopupDialog(this).display("");
    }

    /** Takes the SDK popup ad off the screen. */
    public void closeAdPopup() {
        ((ViewGroup) findViewById(R.id.admob_native_placeholder)).removeAllViews();
    }

    public void showSoftInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    private void showMenu(View icon) {
        menuIcon = icon;
        featurePopup.showPopup(icon);
    }

    /** The host's right click at x,y on the screen opens the menu of the icon there. */
    public void onAppRightClick(int x, int y) {
        // Only the current page is searched, in child order; the first icon whose screen rectangle
        // holds the point wins, with right and bottom edges exclusive, and a point on no icon does
        // nothing.
        ViewGroup page = ((CellLayout) workspace.getChildAt(workspace.getCurrentPage())).getShortcutsAndWidgets();
        int[] at = new int[2];
        for (int i = 0; i < page.getChildCount(); i++) {
            View icon = page.getChildAt(i);
            icon.getLocationOnScreen(at);
            if (x >= at[0] && x < at[0] + icon.getWidth() && y >= at[1] && y < at[1] + icon.getHeight()) {
                showMenu(icon);
                return;
            }
        }
    }

    /** The host's export of the app whose menu was opened last: as exportShortcut. */
    public void exportFile() {
        if (menuIcon != null) {
            // The remembered icon's tag is read at call time; the icon is then found again by
            // package through exportShortcut.
            exportShortcut(((ShortcutInfo) menuIcon.getTag()).intent.getComponent().getPackageName());
        }
    }

    /** The host's export of an app's icon: into Download, then to the host (the menu's export). */
    public void exportShortcut(String packageName) {
        // The icon is looked up anew by package across all pages, so a package with no workspace
        // icon exports nothing.
        BubbleTextView icon = findIcon(packageName);
        if (icon != null) {
            // bindItem comes first so that the export acts on this icon.
            featurePopup.bindItem(icon);
            featurePopup.exportShortcut();
        }
    }

    private BubbleTextView findIcon(String packageName) {
        for (int p = 0; p < workspace.getChildCount(); p++) {
            ViewGroup page = ((CellLayout) workspace.getChildAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < page.getChildCount(); i++) {
                View icon = page.getChildAt(i);
                // Pages are searched in order and icons in child order, so the first icon of the
                // package is returned and a second icon of the same app is never found.
                if (((ShortcutInfo) icon.getTag()).intent.getComponent().getPackageName().equals(packageName)) {
                    return (BubbleTextView) icon;
                }
            }
        }
        return null;
    }

    /**
     * A command sent to the host for an app (SocketCommandManager, tagged with the package) shades
     * the app's icon by its progress (type 11) until it ends (type 6).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostCommandEvent(DownloadMessageEvent event) {
        // An event with no tag, or for a package with no workspace icon, is ignored.
        BubbleTextView icon = event.getTag() == null ? null : findIcon(event.getTag());
        if (icon != null) {
            // Type 11 shows the event's progress; any other type sets 100, so e.g. a type 6 event
            // leaves the icon at full progress.
            icon.setProgress(event.getType() == 11 ? event.getProgress() : 100);
            icon.invalidate();
        }
    }

    /**
     * Hands the app to the system's uninstaller, which asks the user first; an app of the system
     * image (no DOWNLOADED_FLAG) can't be uninstalled, and the user is told.
     */
    public void uninstallApp(ComponentName component, int appFlags) {
        // The flag is tested as a bit mask, so other bits in appFlags make no difference.
        if ((appFlags & ShortcutInfo.DOWNLOADED_FLAG) == 0) {
            Toast.makeText(this, R.string.uninstall_system_app_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // The ACTION_DELETE intent names the app by a "package:" Uri; NEW_TASK starts the
        // uninstaller in its own task.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", component.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public DownloadManager getDownloadController() {
        return DownloadManager.getInstance(this);
    }

    /** While an icon is dragged, the gesture goes to the drag. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once a drag starts, every event of the gesture, up and cancel included, goes to the
        // controller and none reaches the views; true marks it handled.
        if (dragController.isDragging()) {
            dragController.onTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public DragController getDragController() {
        return dragController;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Opens the system's details screen of the component's app; the icon menu closes. */
    public void showAppInfo(ComponentName component) {
        // The icon menu is hidden before the settings screen starts.
        featurePopup.hidePopup();
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", component.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setKeySearchListener(KeySearchListener listener) {
        keySearchListener = listener;
    }

    /** While the search popup is open, the listener takes the keys first. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are offered, and only with a listener set and search active; if the
        // listener returns false, and for every key-up, normal dispatch follows.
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
        // While resumed nothing is queued and false comes back at once.
        if (!paused) {
            return false;
        }
        if (replacePrevious) {
            // remove takes out only the first equal runnable, and the new one goes to the end of
            // the queue.
            onResumeRunnables.remove(runnable);
        }
        onResumeRunnables.add(runnable);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the queue runs, so a queued runnable that calls runWhenIdle gets false
        // and does its work at once.
        paused = false;
        // The queue is copied and cleared before running, so the list is not changed while it is
        // iterated and each runnable runs once.
        List<Runnable> runnables = new ArrayList<>(onResumeRunnables);
        onResumeRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, runWhenIdle queues its work.
        paused = true;
    }

    public void hideSoftInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** What the home screen shows now, at the window's size. */
    public Bitmap getScreenshot() {
        View root = getWindow().getDecorView();
        // At least 1 by 1 so createBitmap never gets a zero size, e.g. before the first layout;
        // the decor view is drawn as it is at call time.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shows the loading dialog over the launcher, or takes it away. */
    public void showLoadingDialog(boolean show) {
        // The dialog is created once and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LauncherDialog(this);
        }
        if (show) {
            // The animation is set once the dialog shows, and frameAnimationLoader's timer then
            // replays it; hiding stops the timer before dismissing.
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
        // A click on the card itself calls clearAd; the listener is set again on each open.
        card.setOnClickListener(v -> card.clearAd());
        card.setVisibility(View.VISIBLE);
        card.setAdData(appInfo);
    }

    /** The account server's data after a login or heartbeat: the hotseat follows the account. */
    @Override
    public void onAccountInfo(AccountInfo.DataBean dataBean) {
        // runOnUiThread puts the hotseat update on the main thread, whatever thread the callback
        // comes on.
        runOnUiThread(hotseat::updateAccountViews);
    }

    @Override
    public void onLoginFailed() {
        runOnUiThread(() -> Toast.makeText(this, R.string.google_not_login, Toast.LENGTH_SHORT).show());
    }

    /** Shows the AdMob native ad of a today's-choice slot in the ad popup. */
    public void showAdMob(NativeAd ad, int slot) {
        NativeAdManager.getInstance().showNativeAd(ad);
    }

    /** Shows the AppLovin native ad of a today's-choice slot in the ad popup. */
    public void showAppLovin(MaxAd ad, int slot) {
        AdManager.getInstance().renderNativeAd(ad);
    }

    /**
     * The sign-in screen's result goes to the account code; an image picked for the wallpaper
     * (WallpaperHelper.pickWallpaperImage, 7851) becomes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code and even with null data, is passed to the
        // account code first.
        AccountManager2.handleIntent(data);
        // Anything but a successful pick carrying a Uri stops here.
        if (requestCode != 7851 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is first copied into the app's cache, so the wallpaper is read from a
        // file; each pick overwrites the same file.
        File picked = new File(getCacheDir(), "picked_wallpaper");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picked)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy leaves the wallpaper unchanged.
            e.printStackTrace();
            return;
        }
        // Scaled to the screen; setWallpaperFromStream reads the size from the stream and closes it.
        try {
            WallpaperHelper.setWallpaperFromStream(new FileInputStream(picked), this,
                    DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this), picked.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The wallpaper views redraw only after the new wallpaper is set.
        WallpaperHelper.reloadWallpaperViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate.
        EventBus.getDefault().unregister(this);
        hotseat.unregister();
        frameAnimationLoader.stopTimer();
        unregisterReceiver(drawerReceiver);
        adFileObserver.stopWatching();
        // Cleared only while this is still the published instance.
        if (instance == this) {
            instance = null;
        }
    }

    /** ConfigFileObserver's call, on its thread: the archive ad the market left in Download shows. */
    public void onInfoFileCreated() {
        AdInfo2 ad = ArchiveAdReader.read();
        // A null read shows nothing; the dialog is built and shown on the main thread.
        if (ad != null) {
            runOnUiThread(() -> new AdDialog(this, ad, R.style.searchDialog).show());
        }
    }
}
