package app.ads;

import android.util.Log;

/**
 * The ad hub's entry to the Play store's download-URL lookup. That lookup needs Google Play's own
 * download service, which is not part of this project and can't be had here: the request is
 * logged and no URL follows (the caller has already opened the app's link).
 */
public abstract class AdLauncherManager {

    public static void requestDownloadUrl(String packageName, AdInfo adInfo) {
        Log.i("AdLauncherManager", "no Play download service for " + packageName);
    }
}
