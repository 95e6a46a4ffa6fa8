package com.lorretra.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;

import app.elrenia.AppMarketHelper;
import app.launcher.PackageUtils;
import com.lorretra.launcher.search.KeySearchListener;
import searchlist.SearchCache;

/**
 * The home activity. Its layout holds the workspace, the hotseat, the search bar and the top
 * drawer; the one running instance is reached through getInstance.
 */
public class Launcher extends Activity implements View.OnClickListener {

    private static Launcher instance;

    public Workspace workspace;
    public IconCache iconCache;
    /** Corner mark (a CornerDrawableMapper type) by package, for recommended icons; may be null. */
    public Map<String, Integer> cornerDrawableIds;
    /** A task BubbleTextView's launch handler starts. */
    public Thread pendingTask;
    /** Takes the keys while the search popup is open. */
    private KeySearchListener keySearchListener;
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
        SearchCache.load(this);
        setContentView(R.layout.launcher);
        iconCache = LauncherHolder.getInstance().getIconCache();
        workspace = findViewById(R.id.workspace);
        workspace.wallpaperView = findViewById(R.id.wallpaper);
        workspace.wallpaperView.reload();
        GridSettings grid = LauncherHolder.getInstance().getGridSettings();
        workspace.bindItems(this, LauncherModel.loadWorkspace(this, iconCache, grid), grid);
        // The store-URL cache of the QR icons is filled off the main thread.
        new Thread(AppMarketHelper::fetchChannelOrder).start();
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
