package com.lorretra.launcher.download;

import android.content.Context;

/**
 * Stand-in until the download issue's DownloadManager replaces it: no download task exists, so
 * every app has status 0 and progress 0.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public int getAppStatus(String pkg) {
        return 0;
    }

    public int getAppProgress(String pkg) {
        return 0;
    }
}
