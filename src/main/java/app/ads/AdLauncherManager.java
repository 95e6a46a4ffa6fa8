/*
 * Holds the ad configuration flow and the list filters the ad code shares. start sends four market
 * requests at once. Each answer counts once, whether it succeeds or fails, and the fourth starts
 * AppListManager and ApkListManager, so the lists are built only after every configuration request
 * has ended. The static filters prune ad and app lists in place, using the download status, the
 * Google account check and AppLists.packageChannels, which the strategy answer fills.
 * requestDownloadUrl works on its own: it asks PlayDownloadService for a Play download link and
 * only logs when none comes back.
 */
package app.ads;

import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BlackAppBean;
import com.lorretra.launcher.bean.WhiteAppBean;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.googleplay.GoogleStrategiesBean;

import java.util.ArrayList;
import java.util.List;

import app.launcher.PackageUtils;
import app.network.MarketApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ad lists' rules. At start it loads from the market server the ad placements, the black and
 * white lists and the Google channel strategies into AppLists, then starts the list managers; the
 * lists are filtered by them: installed or downloading apps, blacklisted ones and, on a device
 * without a Google account, the apps the Google strategy serves through Google Play are left out.
 */
public class AdLauncherManager {

    /**
     * Asks PlayDownloadService for the package's Play download link. It passes a map of the Play
     * session values held in Constant and the device profile read through DeviceUtils, with a
     * DocV2 that names the package and the ad's title. The answer is neither stored nor returned:
     * the callback only logs when the link is empty.
     */
    public static void requestDownloadUrl(String packageName, AdInfo adInfo) {
        // The lookup carries the Play account and the device's profile.
        java.util.Map<String, String> device = new java.util.HashMap<>();
        device.put("auth", com.lorretra.launcher.googleplay.Constant.authSubToken);
        // The GSF id goes out as lowercase hex without leading zeros, so an id of 255 is sent as
        // "ff".
        device.put("gsf_id", Long.toHexString(com.lorretra.launcher.googleplay.Constant.gsfId));
        device.put("targets", com.lorretra.launcher.googleplay.Constant.DFE_TARGETS);
        device.put("abis", com.lorretra.launcher.googleplay.DeviceUtils.getAbiList());
        device.put("product", com.lorretra.launcher.googleplay.DeviceUtils.getProductName());
        device.put("release", com.lorretra.launcher.googleplay.DeviceUtils.getRelease());
        device.put("build_id", com.lorretra.launcher.googleplay.DeviceUtils.getBuildId());
        device.put("hardware", com.lorretra.launcher.googleplay.DeviceUtils.getHardware());
        device.put("country", com.lorretra.launcher.googleplay.DeviceUtils.getCountry());
        device.put("language", com.lorretra.launcher.googleplay.DeviceUtils.getLanguage());
        device.put("play_version_name", com.lorretra.launcher.googleplay.DeviceUtils.getGooglePlayVersionName());
        device.put("play_version_code", com.lorretra.launcher.googleplay.DeviceUtils.getGooglePlayVersionCode());
        com.lorretra.launcher.googleplay.DocV2 docV2 = new com.lorretra.launcher.googleplay.DocV2();
        docV2.setBackendDocid(packageName);
        docV2.setAppName(adInfo.getTitle());
        catalog.PlayDownloadService.requestDownloadUrl(device, docV2, new com.lorretra.launcher.googleplay.DownloadUrlRequestFinished() {
            @Override
            public void onDownloadUrlRequestFinished(String downloadUrl, catalog.ChannelReporter reporter,
                                                     catalog.TabKeyHelper helper, com.lorretra.launcher.googleplay.DocV2 docV2) {
                // A null link and an empty link both count as missing.
                if (TextUtils.isEmpty(downloadUrl)) {
                    Log.i("AdLauncherManager", "no Play download URL for " + docV2.getBackendDocid());
                }
            }
        });
    }

    /** The display time each list ad is given. */
    public static int listAdDisplayTime = 3;
    /** Minutes an ad stays shown before it is rebuilt. */
    public static int showIntervalMinutes = 30;

    /**
     * Created lazily by getInstance; this one instance owns the answers count.
     */
    private static AdLauncherManager instance;
    /** How many of the four configuration answers (placements, lists, strategies) arrived. */
    private int answers;

    private AdLauncherManager() {
    }

    /**
     * Synchronized, so two first callers can't each create an instance.
     */
    public static synchronized AdLauncherManager getInstance() {
        if (instance == null) {
            instance = new AdLauncherManager();
        }
        return instance;
    }

    /** True once the whole configuration has answered, successfully or not. */
    public synchronized boolean isReady() {
        // Counts the answers since the last start. start resets the count to 0, so this reads
        // false again until four new answers arrive.
        return answers >= 4;
    }

    /** Loads the configuration; once it is in, the search and install ad lists are built. */
    public void start() {
        // The reset takes the same lock as answered's increment, before any request goes out, so
        // each of the four new answers counts up from zero.
        synchronized (this) {
            answers = 0;
        }
        MarketApi.loadAdvertiserInfo(new Answer<AdLocationBean>() {
            @Override
            void take(AdLocationBean body) {
                // Replaces any earlier placement set. A failed answer skips take and keeps the
                // earlier set.
                AppLists.adLocation = body;
                // A Launcher created before the placements arrived found none: today's choice
                // takes their advertisers now (a later Launcher takes them at its creation).
                if (Launcher.getInstance() != null) {
                    TodayChoiceAds.getInstance().checkAdvertisers();
                }
            }
        });
        MarketApi.loadAdBlackList(new Answer<BlackAppBean>() {
            @Override
            void take(BlackAppBean body) {
                // A body without apps gives an empty list, so after this answer AppLists.blackList
                // is never null.
                AppLists.blackList = body.getApps() == null ? new ArrayList<>() : body.getApps();
            }
        });
        MarketApi.loadAdWhiteList(new Answer<WhiteAppBean>() {
            @Override
            void take(WhiteAppBean body) {
                // As with the blacklist, a missing app list becomes an empty one.
                AppLists.whiteList = body.getApps() == null ? new ArrayList<>() : body.getApps();
            }
        });
        MarketApi.loadGoogleStrategy(new Answer<GoogleStrategiesBean>() {
            @Override
            void take(GoogleStrategiesBean body) {
                // Both channel lists are replaced together. applyChannelStrategies reads
                // packageChannels, so an empty list there removes nothing.
                AppLists.packageChannels = body.getPackageChannel() == null ? new ArrayList<>() : body.getPackageChannel();
                AppLists.sdkChannels = body.getSdkChannel() == null ? new ArrayList<>() : body.getSdkChannel();
            }
        });
    }

    /**
     * Answer calls this once per answer, on success or failure. Only the call that brings the
     * count to exactly 4 starts the list managers, and it starts them outside the lock so their
     * work doesn't hold it. A count past 4 starts nothing again.
     */
    private void answered() {
        synchronized (this) {
            if (++answers != 4) {
                return;
            }
        }
        AppListManager.getInstance().start();
        ApkListManager.getInstance().start();
    }

    /** Takes one configuration answer; a failure leaves the earlier list in place. */
    private abstract class Answer<T> implements Callback<T> {
        /**
         * Receives the non-null body of a successful response; this is the only place a
         * configuration value changes.
         */
        abstract void take(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A non-2xx status or an empty body skips take but still counts as an answer, so one
            // failed request never keeps the list managers from starting.
            if (response.isSuccessful() && response.body() != null) {
                take(response.body());
            }
            answered();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A network or parsing failure counts too; without this call the fourth answer would
            // never arrive.
            answered();
        }
    }

    /** Whether the ad is the listed app: the same package (or source), or the same name. */
    public static boolean matchesAdFilter(AdItem item, String packageName, String appName) {
        // An empty packageName or appName can't match, so null on either side turns that half of
        // the test off; applyChannelStrategies passes a null name to match by package only. On the
        // ad's side, the package compared is the name pickSourceName chooses from the ad's package
        // and source.
        return (!TextUtils.isEmpty(packageName) && packageName.equals(PackageUtils.pickSourceName(item.getPackageName(), item.getFrom())))
                || (!TextUtils.isEmpty(appName) && appName.equals(item.getName()));
    }

    /** Whether the device has the app, or is getting it (waiting, downloading, paused, installing). */
    public static boolean isPackageInstalledOrDownloading(String packageName, String from) {
        // Any download status other than STATUS_DOWNLOAD counts as having or getting the app. An
        // empty chosen name counts as neither, so that item is kept.
        String pkg = PackageUtils.pickSourceName(packageName, from);
        return !TextUtils.isEmpty(pkg)
                && DownloadManager.getInstance(LauncherApplication.getAppContext()).getAppStatus(pkg) != DownloadManager.STATUS_DOWNLOAD;
    }

    /**
     * Removes in place, walking from the end so that a removal never shifts an item still to be
     * checked. With [a, b, c] and c installed, removing index 2 leaves a and b at indexes 0 and 1,
     * which come next.
     */
    public static void removeInstalledAds(List<AdItem> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isPackageInstalledOrDownloading(items.get(i).getPackageName(), items.get(i).getFrom())) {
                items.remove(i);
            }
        }
    }

    /**
     * The same backward in-place removal, applied to the market's app infos.
     */
    public static void removeInstalledAppInfos(List<AppBean.AppInfo> infos) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (isPackageInstalledOrDownloading(infos.get(i).getPackageName(), infos.get(i).getFrom())) {
                infos.remove(i);
            }
        }
    }

    /**
     * The apps the Google strategy lists install through Google Play, which needs a Google
     * account: without one on the device they are left out.
     */
    public static void applyChannelStrategies(List<AdItem> items) {
        // With a Google account on the device every item stays.
        if (hasGoogleAccount(LauncherApplication.getAppContext())) {
            return;
        }
        // Walks backward again. The break ends the channel loop after a removal, so index i, which
        // now holds another item or is out of range, isn't tested against the remaining channels.
        for (int i = items.size() - 1; i >= 0; i--) {
            for (GoogleStrategiesBean.SDKChannel channel : AppLists.packageChannels) {
                if (matchesAdFilter(items.get(i), channel.getPackageName(), null)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    public static boolean hasGoogleAccount(Context context) {
        // Only accounts of type com.google count; with none, the array is empty and the result is
        // false.
        return AccountManager.get(context).getAccountsByType("com.google").length > 0;
    }
}
