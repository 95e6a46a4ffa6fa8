/*
 * Fetches a ranked search-app list through MarketApi, builds an AdItem with a rounded icon for
 * each entry on a background thread, and merges them into AppLists.appItems. start does nothing
 * unless LauncherApplication.adEnabled is set. Otherwise it begins the asynchronous fetch and
 * scans the ad locations for the search module. A successful response passes through fetchApps,
 * buildItems and applyRules, which filters with the black and white lists, appends, deduplicates
 * and hands the shared list to AdLauncherManager. The CacheListener, if set, is told after each
 * merge and after clearItems.
 */
package app.ads;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BlackAppBean;
import com.lorretra.launcher.bean.WhiteAppBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.CacheListener;
import app.network.MarketApi;
import app.launcher.PackageUtils;

public class AppListManager {

    private final Set packageSet;
    /**
     * Single optional listener: setting a new one replaces the old, and null stops notifications.
     */
    private CacheListener listener;


    /**
     * Static staging list written by the builder thread, separate from AppLists.appItems.
     */
    private static ArrayList items = new ArrayList();

    private static AppListManager instance;

    public static AppListManager getInstance() {
        if (instance == null){
            instance = new AppListManager();
        }
        return instance;
    }

    /**
     * Unlike ApkListManager.start, this returns at once when ads are disabled, so neither the
     * fetch nor the search-ad scan runs.
     */
    void start() {
        if (!LauncherApplication.adEnabled) {
            return;
        }

        fetchApps();

        if (AppLists.adLocation != null) {
            ArrayList<AdLocationBean.AdModel> list = AppLists.adLocation.getAdvertisers();
            if (list == null || list.size() == 0) {
                return;
            }
            checkSearchAds(list);
        }
    }

    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    private AppListManager() {
        this.packageSet = new HashSet();
    }

    /**
     * Each call clears the staging list and loads each icon synchronously on a new thread. Apps
     * whose rounded icon fails to load are skipped entirely, so fewer items than app infos may be
     * staged.
     */
    private void buildItems(final List<AppBean.AppInfo> appInfos) {
        if (appInfos == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                items.clear();
                for (int i = 0; i < appInfos.size(); i++) {
                    AdItem item = new AdItem();
                    item.setName(appInfos.get(i).getName());
                    item.setDownloadUrl(appInfos.get(i).getDownloadUrl());
                    item.setPackageName(appInfos.get(i).getPackageName());
                    item.setIconUrl(appInfos.get(i).getIconUrl());
                    // The display time is listAdDisplayTime as text; a value of 3 is stored as "3".
                    item.setDisplayTime(String.valueOf(AdLauncherManager.listAdDisplayTime));
                    item.setFrom(appInfos.get(i).getFrom());
                    // Only apps whose icon could be loaded are kept
                    Bitmap bmp = MarketApi.loadRoundedBitmap(appInfos.get(i).getIconUrl());
                    if (bmp != null) {
                        item.setIconBitmap(bmp);
                        item.setChannel("lorretra");
                        item.setId(appInfos.get(i).getId());
                        items.add(item);
                    }
                }
                // Merges while holding the class lock. An exception is printed and swallowed, and
                // the listener below still fires.
                synchronized (AppListManager.class) {
                    try {
                        applyRules();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // applyRules already notifies on success, so a listener gets two calls per
                // successful merge and one when the merge throws.
                if (listener != null) {
                    listener.onCacheChanged();
                }
            }
        }).start();
    }

    /**
     * Reads getApps, not getApk. A failure, an unsuccessful response, a null body or an empty list
     * each end without touching the lists or notifying.
     */
    private void fetchApps() {
        MarketApi.loadSearchRankApps(new Callback<AppBean>() {
            @Override
            public void onFailure(Call<AppBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                if (response.isSuccessful()) {
                    AppBean body = response.body();
                    if (body == null) {
                        return;
                    } else {
                        List<AppBean.AppInfo> appInfos = body.getApps();
                        if (appInfos != null && !appInfos.isEmpty()) {
                            buildItems(appInfos);
                        }
                    }
                }
            }
        });
    }

    // Drops later entries that share a package or a similar name with an earlier one
    private void removeDuplicates() {
        // Same pass as in ApkListManager. Example: items at 0 and 2 with one package and neither
        // an ad-URL package; when j is 2 it matches m 0 and is removed, keeping index 0.
        for (int j = AppLists.appItems.size() - 1; j >= 0; j--) {
            for (int m = j - 1; m >= 0; m--) {
                if (j > AppLists.appItems.size() - 1) {
                    return;
                }
                String pkgName1 = AppLists.appItems.get(j).getPackageName();
                String adName = AppLists.appItems.get(j).getName();
                String pkgName2 = AppLists.appItems.get(m).getPackageName();
                String adName2 = AppLists.appItems.get(m).getName();
                if ((pkgName1.equals(pkgName2) && !PackageUtils.isAdUrlPackage(pkgName1) && !PackageUtils.isAdUrlPackage(pkgName2))
                        || adName.equals(adName2) || adName.contains(adName2) || adName2.contains(adName)) {
                    AppLists.appItems.remove(j);
                    break;
                }
            }
        }
    }

    // Removes blacklisted items, moves whitelisted ones to the front, then merges into the app list
    private void applyRules() {
        if (AppLists.blackList != null && AppLists.blackList.size() > 0) {
            for (int i = 0; i < AppLists.blackList.size(); i++) {
                String pkg = AppLists.blackList.get(i).getPackagename();
                String appName = AppLists.blackList.get(i).getAppname();
                if (items != null && items.size() > 0) {
                    // Scans from the end so removals keep the remaining indexes valid.
                    for (int j = items.size() - 1; j >= 0; j--) {
                        if (AdLauncherManager.matchesAdFilter((AdItem) items.get(j), pkg, appName)) {
                            items.remove(j);
                        }
                    }
                }
            }
        }
        if (AppLists.whiteList != null && AppLists.whiteList.size() > 0) {
            for (int i = 0; i < AppLists.whiteList.size(); i++) {
                String pkg = AppLists.whiteList.get(i).getPackagename();
                String appName = AppLists.whiteList.get(i).getAppname();
                if (items != null && items.size() > 0) {
                    for (int k = items.size() - 1; k >= 0; k--) {
                        if (AdLauncherManager.matchesAdFilter((AdItem) items.get(k), pkg, appName)) {
                            // Inserting at 0 while scanning from the end keeps the staged order
                            // within one whitelist entry. Matches of later whitelist entries land
                            // ahead of earlier ones.
                            AppLists.appItems.add(0, (AdItem) items.get(k));
                            items.remove(k);
                        }
                    }
                }
            }
        }
        // The shared list is not cleared first, so each response adds to what earlier ones left.
        AppLists.appItems.addAll(items);
        removeDuplicates();
        AdLauncherManager.removeInstalledAds(AppLists.appItems);
        // Unlike the apk list, this list gets no bitmap check, since buildItems never stages an
        // item without one.
        AdLauncherManager.applyChannelStrategies(AppLists.appItems);


        if (listener != null) {
            listener.onCacheChanged();
        }
    }

    /**
     * Looks only at models whose admodule is the search module. An empty source list there returns
     * from the method, leaving later models unchecked.
     */
    private void checkSearchAds(ArrayList<AdLocationBean.AdModel> adLocations) {
        for (int i = 0; i < adLocations.size(); i++) {
            AdLocationBean.AdModel model = adLocations.get(i);
            if (model != null) {
                if ("launcher-search".equals(model.getAdmodule())) {
                    ArrayList<AdLocationBean.ADSources> adSources = model.getAdsources();
                    if (adSources == null || adSources.size() == 0) {
                        return;
                    }
                    for (int j = 0; j < adSources.size(); j++) {
                        if (!TextUtils.isEmpty(adSources.get(j).getAdversiter())) {
                            String adversiter = adSources.get(j).getAdversiter();
                            if (adversiter.hashCode() == 93498907) {
                                adversiter.equals("baidu");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the shared list, not the staging list, then notifies the listener.
     */
    public void clearItems() {
        AppLists.appItems.clear();
        if (listener != null) {
            listener.onCacheChanged();
        }
    }

}
