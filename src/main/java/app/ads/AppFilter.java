/*
 * A static test plus a shared display time, with no other state.
 */
package app.ads;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.download.DownloadManager;

/**
 * Which market apps the today's-choice list leaves out: those the device already has or is
 * getting (installed, waiting, downloading, paused or installing).
 */
public abstract class AppFilter {

    /** Seconds a today's-choice app stays on show; 0 sets no limit. */
    public static int displayTime;

    /**
     * True for every download status except STATUS_DOWNLOAD, so an app counts as skipped as soon
     * as it is waiting, downloading, paused, installing or installed.
     */
    public static boolean shouldSkip(String packageName, String from) {
        return DownloadManager.getInstance(LauncherApplication.getAppContext()).getAppStatus(packageName)
                != DownloadManager.STATUS_DOWNLOAD;
    }
}
