/*
 * Shows the system wallpaper only when asked. reload fetches it anew, and when none can be had it
 * clears the image by setting a null drawable.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The wallpaper behind the launcher's views (the launcher draws it itself); reload shows the
 * system's current one.
 */
public class WallpaperView extends ImageView {

    public WallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reload() {
        setImageDrawable(LauncherUtils.getWallpaperDrawable(getContext()));
    }
}
