package com.lorretra.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.elrenia.AppMarketHelper;
import app.launcher.PackageUtils;
import com.lorretra.launcher.search.KeySearchListener;
import searchlist.SearchCache;
import app.vip.AccountManager2;

/**
 * The home activity. Its layout holds the workspace, the hotseat, the search bar and the top
 * drawer; the one running instance is reached through getInstance.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener {

    private static Launcher instance;

    public Workspace workspace;
    public IconCache iconCache;
    /** Corner mark (a CornerDrawableMapper type) by package, for recommended icons; may be null. */
    public Map<String, Integer> cornerDrawableIds;
    /** A task BubbleTextView's launch handler starts. */
    public Thread pendingTask;
    /** Tasks deferIfNeeded holds until the Launcher is in front again. */
    private final List<Runnable> resumeTasks = new ArrayList<>();
    private boolean resumed;
    /** Takes the keys while the search popup is open. */
    private KeySearchListener keySearchListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DragController dragController;
    /** Told when the workspace icons turn into QR codes and back (AppMarketHelper); may be null. */
    public IconModeListener iconModeListener;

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
        instance = this;
        dragController = new DragController(this);
        SearchCache.load(this);
        setContentView(R.layout.launcher);
        iconCache = LauncherHolder.getInstance().getIconCache();
        workspace = findViewById(R.id.workspace);
        workspace.wallpaperView = findViewById(R.id.wallpaper);
        workspace.wallpaperView.reload();
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        workspace.bindItems(this, LauncherModel.loadWorkspace(this, iconCache, grid), grid);
        AccountManager2.init(this, null);
        // The store-URL cache of the QR icons is filled off the main thread.
        new Thread(AppMarketHelper::fetchChannelOrder).start();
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

    /** A long-pressed icon is picked up and can be dragged onto a drop target. */
    @Override
    public boolean onLongClick(View v) {
        dragController.startDrag(v, workspace);
        return true;
    }

    /** While an icon is dragged, the gesture goes to the drag. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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

    /** Opens the system's details screen of the component's app. */
    public void showAppInfo(ComponentName component) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", component.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
