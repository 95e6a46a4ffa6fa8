package app.ads;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.launcher.PackageUtils;

/**
 * The ad lists' shared rules: which entry is a listed app, which entries go. Also the ad hub's
 * entry to the Play store's download-URL lookup. That lookup needs Google Play's own
 * download service, which is not part of this project and can't be had here: the request is
 * logged and no URL follows (the caller has already opened the app's link).
 */
public abstract class AdLauncherManager {

    public static void requestDownloadUrl(String packageName, AdInfo adInfo) {
        Log.i("AdLauncherManager", "no Play download service for " + packageName);
    }

    /** How often an ad entry is tried; the list builders store it as the entry's display time. */
    public static int maxRetryCount = 3;
    /** Minutes an ad shows; the search popup keeps its ad rows this long. */
    public static int showIntervalMinutes = 30;

    /** Whether the ad is the listed app: the same package, or the same name. */
    public static boolean matchesAdFilter(AdItem item, String packageName, String appName) {
        return (!TextUtils.isEmpty(packageName) && packageName.equals(item.getPackageName()))
                || (!TextUtils.isEmpty(appName) && appName.equals(item.getName()));
    }

    /** Drops the ads whose app is installed already. */
    public static void removeInstalledAds(List<AdItem> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (PackageUtils.isPackageInstalled(items.get(i).getPackageName())) {
                items.remove(i);
            }
        }
    }

    /** Drops the ads whose package the Google strategy keeps to Google Play's own channel. */
    public static void applyChannelStrategies(List<AdItem> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            for (int j = 0; j < AppLists.reservedItems2.size(); j++) {
                if (AppLists.reservedItems2.get(j).getPackageName().equals(items.get(i).getPackageName())) {
                    items.remove(i);
                    break;
                }
            }
        }
    }
}
