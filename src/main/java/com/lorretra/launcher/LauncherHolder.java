/*
 * Keeps one process-wide instance that owns the grid settings and the icon cache. The constructor
 * builds them in a fixed order and copies the grid's icon size into LauncherUtils' static fields
 * before the IconCache exists. getInstance returns null before init runs and again after
 * onTerminate.
 */
package com.lorretra.launcher;

import android.content.res.Configuration;

/**
 * The launcher's application-wide state, created once by LauncherApplication.init and reached
 * through getInstance from then on.
 */
public class LauncherHolder {

    private static final String PREFS_NAME = "com.lorretra.launcher.prefs";

    private static LauncherHolder instance;

    private final LauncherApplication application;
    private final IconCache iconCache;
    private final GridSettings gridSettings;

    private LauncherHolder(LauncherApplication application) {
        this.application = application;
        gridSettings = new GridSettings(application);
        // Icons are square, so width and height both take the grid's size; this runs before the
        // IconCache is created.
        LauncherUtils.iconSize = gridSettings.iconSize;
        LauncherUtils.iconWidth = LauncherUtils.iconSize;
        LauncherUtils.iconHeight = LauncherUtils.iconSize;
        iconCache = new IconCache(application);
    }

    public static void init(LauncherApplication application) {
        instance = new LauncherHolder(application);
    }

    public static LauncherHolder getInstance() {
        return instance;
    }

    public static String getPrefsName() {
        return PREFS_NAME;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    /** The device profile. */
    public GridSettings getGridSettings() {
        return gridSettings;
    }

    public boolean isScreenLarge() {
        // Masks out the size bits of screenLayout; both LARGE and XLARGE count, because XLARGE's
        // constant is larger.
        int size = application.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void onTerminate() {
        instance = null;
    }
}
