package com.lorretra.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import app.launcher.PackageUtils;
import app.vip.AccountManager2;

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
