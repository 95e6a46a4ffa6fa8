/*
 * Started service that takes the change_wallpaper action with a non-empty "path" extra and hands
 * the file's name to WallpaperHelper.setWallpaperFromFile. It keeps no state and returns the
 * default start mode.
 */
package com.lorretra.launcher.floating;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;

import app.wallpaper.WallpaperHelper;

public class ChengeWallpaperService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if ("com.lorretra.launcher.change_wallpaper".equals(intent.getAction())) {
                    String filePath = intent.getStringExtra("path");
                    if (!TextUtils.isEmpty(filePath)) {
                        // Only the last path segment is passed on, so "/sdcard/pics/a.jpg" becomes
                        // "a.jpg" and the directories are dropped.
                        WallpaperHelper.setWallpaperFromFile(getApplicationContext(), new File(filePath).getName());
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
