/*
 * Fetches an app list through MarketApi.loadAdInstall2, turns each entry into an AdItem with a
 * banner bitmap on a background thread, and merges the results into AppLists.apkItems. start
 * begins the asynchronous fetch, then scans the ad locations for the floating-ball module to set
 * admobEnabled. A successful response passes through fetchApks, buildApkItems and applyRules.
 * applyRules filters this class's own staging list against the black and white lists, appends it
 * to the shared list, deduplicates it, hands it to AdLauncherManager and drops items without a
 * bitmap.
 */
package app.ads;

import android.text.TextUtils;

import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BlackAppBean;
import com.lorretra.launcher.bean.WhiteAppBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.MarketApi;
import app.launcher.PackageUtils;

public class ApkListManager {
    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static ApkListManager instance;
    /**
     * Starts false; this class only ever sets it to true and never resets it.
     */
    public static boolean admobEnabled = false;
    /**
     * Raw staging list filled by the builder thread. It is separate from AppLists.apkItems, which
     * receives its remaining contents in applyRules.
     */
    public static ArrayList apkItems = new ArrayList();
    public static boolean ready = false;

    private ApkListManager() {
    }

    public static ApkListManager getInstance() {
        if (instance == null) {
            instance = new ApkListManager();
        }
        return instance;
    }

    /**
     * Unlike AppListManager.start, this runs whether or not ads are enabled. The fetch is asynchronous, so
     * checkFloatingAds runs before items arrive.
     */
    public void start() {

        fetchApks();

        if (AppLists.adLocation != null) {
            ArrayList<AdLocationBean.AdModel> list = AppLists.adLocation.getAdvertisers();
            // A missing or empty advertiser list ends start without the floating-ad scan; the
            // fetch is already under way by then.
            if (list == null || list.size() == 0) {
                return;
            }
            checkFloatingAds(list);
        }
    }

    private void checkFloatingAds(ArrayList<AdLocationBean.AdModel> list) {
        for (int i = 0; i < list.size(); i++) {
            AdLocationBean.AdModel model = list.get(i);
            if (model != null) {
                // Only a model whose admodule equals this exact string is inspected. If that model
                // has no sources, the return leaves the whole method and later models go
                // unchecked.
                if ("launcher-floatingball_speedup".equals(model.getAdmodule())) {
                    ArrayList<AdLocationBean.ADSources> arrayList = model.getAdsources();
                    if (arrayList == null || arrayList.size() == 0) {
                        return;
                    }
                    for (int j = 0; j < arrayList.size(); j++) {
                        // Blank advertiser strings are skipped. Any matching source sets the flag,
                        // and no other source clears it.
                        if (!TextUtils.isEmpty(arrayList.get(j).getAdversiter())) {
                            String adversiter = arrayList.get(j).getAdversiter();
                            adversiter.hashCode();
                            if (adversiter.equals("admob")) {
                                admobEnabled = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the network image loads on a new thread, off the callback. Each call clears the staging
     * list, then builds one item per app info in list order.
     */
    private void buildApkItems(final List<AppBean.AppInfo> appInfos) {
        if (appInfos == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                apkItems.clear();
                for (int i = 0; i < appInfos.size(); i++) {
                    AdItem item = new AdItem();
                    item.setName(appInfos.get(i).getName());
                    item.setDownloadUrl(appInfos.get(i).getDownloadUrl());
                    item.setPackageName(appInfos.get(i).getPackageName());
                    item.setIconUrl(appInfos.get(i).getIconUrl());
                    item.setScreenShot(appInfos.get(i).getScreenshotsUrl());
                    item.setDisplayTime(String.valueOf(AdLauncherManager.listAdDisplayTime));
                    item.setFrom(appInfos.get(i).getFrom());
                    item.setDescription(appInfos.get(i).getShortDescription());
                    // Prefer the screenshot as banner image, fall back to the icon
                    if (TextUtils.isEmpty(appInfos.get(i).getScreenshotsUrl())) {
                        // Both branches load at 600 by 314. A failed load leaves the bitmap null,
                        // yet the item is still staged, and applyRules drops it later.
                        item.setIconBitmap(MarketApi.loadBitmapSized(appInfos.get(i).getIconUrl(), 600, 314));
                    } else {
                        item.setIconBitmap(MarketApi.loadBitmapSized(appInfos.get(i).getScreenshotsUrl(), 600, 314));
                    }
                    item.setChannel("lorretra");
                    item.setId(appInfos.get(i).getId());
                    apkItems.add(item);
                }
                // Merges while holding the class lock. An exception is printed and swallowed,
                // which leaves AppLists.apkItems as far as the merge had got.
                synchronized (ApkListManager.class) {
                    try {
                        applyRules();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void fetchApks() {
        // Failures are ignored. Only a successful response with a non-null body and a non-empty
        // apk list reaches buildApkItems.
        MarketApi.loadAdInstall2(new Callback<AppBean>() {
            @Override
            public void onFailure(Call<AppBean> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                if (response.isSuccessful()) {
                    AppBean body = response.body();
                    if (body == null) {
                        return;
                    } else {
                        List<AppBean.AppInfo> appInfos = body.getApk();
                        if (appInfos != null && !appInfos.isEmpty()) {
                            buildApkItems(appInfos);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears only the shared list; the staging apkItems keeps its entries.
     */
    public void clearItems() {
        AppLists.apkItems.clear();
    }

    // Drops later entries that share a package or a similar name with an earlier one
    public void removeDuplicates() {
        // Walks j from the end and compares it with each earlier index m. On the first match it
        // removes j and breaks, so the earliest copy survives. Example: "Chess" at 0 and "Chess
        // Pro" at 1; "Chess Pro" contains "Chess", so index 1 is removed.
        for (int j = AppLists.apkItems.size() - 1; j >= 0; j--) {
            for (int m = j - 1; m >= 0; m--) {
                if (j > AppLists.apkItems.size() - 1) {
                    return;
                }
                String pkgName1 = AppLists.apkItems.get(j).getPackageName();
                String adName = AppLists.apkItems.get(j).getName();
                String pkgName2 = AppLists.apkItems.get(m).getPackageName();
                String adName2 = AppLists.apkItems.get(m).getName();
                // Name matches count in either direction of contains, so an empty name on either
                // side always matches.
                if ((pkgName1.equals(pkgName2) && !PackageUtils.isAdUrlPackage(pkgName1) && !PackageUtils.isAdUrlPackage(pkgName2))
                        || adName.equals(adName2) || adName.contains(adName2) || adName2.contains(adName)) {
                    AppLists.apkItems.remove(j);
                    break;
                }
            }
        }
    }

    // Removes blacklisted items, moves whitelisted ones to the front, then merges into the apk list
    public void applyRules() {
        if (AppLists.blackList != null && AppLists.blackList.size() > 0) {
            for (int i = 0; i < AppLists.blackList.size(); i++) {
                String pkg = AppLists.blackList.get(i).getPackagename();
                String appName = AppLists.blackList.get(i).getAppname();
                if (apkItems != null && apkItems.size() > 0) {
                    // Scans from the end so that a removal does not shift indexes still to be
                    // visited.
                    for (int j = apkItems.size() - 1; j >= 0; j--) {
                        if (AdLauncherManager.matchesAdFilter((AdItem) apkItems.get(j), pkg, appName)) {
                            apkItems.remove(j);
                        }
                    }
                }
            }
        }
        if (AppLists.whiteList != null && AppLists.whiteList.size() > 0) {
            for (int i = 0; i < AppLists.whiteList.size(); i++) {
                String pkg = AppLists.whiteList.get(i).getPackagename();
                String appName = AppLists.whiteList.get(i).getAppname();
                if (apkItems != null && apkItems.size() > 0) {
                    for (int j = apkItems.size() - 1; j >= 0; j--) {
                        if (AdLauncherManager.matchesAdFilter((AdItem) apkItems.get(j), pkg, appName)) {
                            // Each match goes to index 0 of the shared list, scanning from the
                            // end. So staged [A, B] matching one entry becomes [A, B, ...], and
                            // matches of later whitelist entries land before those of earlier
                            // ones.
                            AppLists.apkItems.add(0, (AdItem) apkItems.get(j));
                            apkItems.remove(j);
                        }
                    }
                }
            }
        }
        // Appends the rest after whatever the shared list already held; it is not cleared here, so
        // entries from earlier responses stay until pruned.
        AppLists.apkItems.addAll(apkItems);
        // Deduplication runs before the installed-app and bitmap filters. If the kept earliest
        // copy is later removed for having no bitmap, its dropped duplicates do not come back.
        removeDuplicates();
        AdLauncherManager.removeInstalledAds(AppLists.apkItems);
        // Drops items whose banner failed to load, scanning from the end so indexes stay valid.
        for (int i2 = AppLists.apkItems.size() - 1; i2 >= 0; i2--) {
            if (AppLists.apkItems.get(i2).getIconBitmap() == null) {
                AppLists.apkItems.remove(i2);
            }
        }
        AdLauncherManager.applyChannelStrategies(AppLists.apkItems);
    }
}
