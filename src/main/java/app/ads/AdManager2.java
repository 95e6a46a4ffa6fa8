/*
 * Loads ad data from two remote requests, builds one reserved ad list and hands a single chosen ad
 * to the registered AdPopupListener on the UI thread. fetchAppList feeds buildAds, which builds
 * items on a worker thread and then, under the AdManager2 class lock, rebuilds
 * AppLists.reservedItems from cachedAds and pendingAds and runs pickAndShowAd. addPendingAd takes
 * the same route. fetchPopAds runs its own filter on a worker thread and goes through
 * showAdIfAllowed. The static adShown flag and the shared Launcher.adPopShown flag stop a second
 * ad once one has gone through, and setListener has to be called before delivery or the ad is
 * dropped.
 */
package app.ads;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AdPopBean;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.WhiteAppBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.interstitial.AdErrorHandler;
import app.network.MarketApi;
import app.stats.AdStatsStore;
import app.launcher.StringUtils;

/**
 * 广告管理器类
 * 通过此类广告展示
 */

public class AdManager2 {


    /**
     * Created on the first getInstance call and returned by every later one.
     */
    static private AdManager2 instance;

    /**
     * Ads built from the app-list response; buildAds replaces the whole content under the class
     * lock on each run, so older responses do not pile up.
     */
    private static ArrayList<AdItem> cachedAds = new ArrayList<AdItem>();
    // 定义一个广告待处理（pendingAds）列表，用于存储待处理的广告（AdItem 类型）。
    private static List<AdItem> pendingAds = new ArrayList<>();
    //广告是否已经展示
    private static boolean adShown = false;

    /**
     * Read when the posted delivery runs, not when it is queued, so an ad delivered while this is
     * still null is dropped.
     */
    private AdPopupListener listener;


    /**
     * Private so that instances come only from getInstance.
     */
    private AdManager2() {

    }

    // 选择并展示广告
    private void pickAndShowAd() {
        // Launcher.adPopShown is shared with the launcher; once any path has set it, no further ad
        // is picked.
        if (Launcher.adPopShown) {
            return;
        }

        // Channel outranks list order: the whole list is scanned for the first channel before the
        // second is tried. Example: with reservedItems [second-channel A, first-channel B], B is
        // shown and A is skipped.
        for (int i = 0; i < AppLists.reservedItems.size(); i++) {
            AdItem adItem = AppLists.reservedItems.get(i);

            //判断当前的渠道来源
            if(adItem.getChannel().equals("lorretra")){//应用
                // The flag is set before the hand-off so that later loops and later refreshes stop
                // at once.
                Launcher.adPopShown = true;
                showAppAd(adItem);//开始显示应用广告
                return;
            }
        }

        for (int i = 0; i < AppLists.reservedItems.size(); i++) {
            if (Launcher.adPopShown) {
                break;
            }
            AdItem adItem = AppLists.reservedItems.get(i);
            //判断当前的渠道来源
            if (adItem.getChannel().equals("admob")) {
                Launcher.adPopShown = true;
                showAppAd(adItem);//开始显示应用广告
                break;
            }
        }




        // Whitelist fallback runs only when neither reserved-channel pass showed anything.
        if (AppLists.whiteList != null && AppLists.whiteList.size() > 0) {
            if (Launcher.adPopShown) {
                return;
            }

            for (int i = 0; i < AppLists.whiteList.size(); i++) {
                if (Launcher.adPopShown) {
                    break;
                }
                WhiteAppBean.WhiteAppInfo whiteAppInfo = AppLists.whiteList.get(i);
                String packageName = whiteAppInfo.getPackagename();
                String appName = whiteAppInfo.getAppname();
                int status = whiteAppInfo.getStatus();
                // Any reserved item that matches the whitelist entry is enough; the package name
                // from the whitelist entry is what gets delivered, not the matched item.
                for (int j = 0; j < AppLists.reservedItems.size(); j++) {
                    if (AdLauncherManager.matchesAdFilter(AppLists.reservedItems.get(j), packageName, appName)) {
                        // Only status 1 leads to a show; a matching entry with any other status is
                        // passed over and the next whitelist entry is tried.
                        if (status == 1) {
                            Launcher.adPopShown = true;
                            showWhitelistAd(packageName);
                            return;
                        }
                    }
                }
            }
        }
    }


    private void showAdIfAllowed(AdPopBean.AppBean bean) {
        // Both flags are checked, so a pop ad is not shown after an app or whitelist ad, nor after
        // a second pop response.
        if (adShown || Launcher.adPopShown) {
            return;
        }
        adShown = true;
        Launcher.adPopShown = true;
        showOnUi(bean);
    }

    private void buildAds(List<AppBean.AppInfo> list) {
        // A null list is ignored. An empty list still clears cachedAds, so the reserved list is
        // then rebuilt from pendingAds alone.
        if (list == null) {
            return;
        }
        // Bitmaps are loaded off the main thread into a local list. cachedAds is replaced and
        // merged into the reserved list only under the lock.
        new Thread(new Runnable() {
            public void run() {
                // Items are collected in a local list first so that cachedAds is never seen
                // half-filled by another thread.
                final ArrayList<AdItem> built = new ArrayList<AdItem>();
                for (int i = 0; i < list.size(); i++) {
                    AdItem adItem = new AdItem();
                    adItem.setName(list.get(i).getName());
                    adItem.setDownloadUrl(list.get(i).getDownloadUrl());
                    adItem.setPackageName(list.get(i).getPackageName());
                    adItem.setIconUrl(list.get(i).getIconUrl());
                    adItem.setScreenShot(list.get(i).getScreenshotsUrl());
                    // The display time is stored as the text form of
                    // AdLauncherManager.listAdDisplayTime.
                    adItem.setDisplayTime(String.valueOf(AdLauncherManager.listAdDisplayTime));
                    adItem.setFrom(list.get(i).getFrom());
                    adItem.setDescription(list.get(i).getShortDescription());
                    adItem.setDownloadTimes(list.get(i).getDownloadTimes());
                    adItem.setApkSize(list.get(i).getApkSize());
                    // Uses the screenshot URL when there is one and the icon URL otherwise, loaded
                    // at 600 by 314 pixels on this worker thread.
                    Bitmap displayBitmap = MarketApi.loadBitmapSized(TextUtils.isEmpty(list.get(i).getScreenshotsUrl()) ? list.get(i).getIconUrl() : list.get(i).getScreenshotsUrl(),600, 314);
                    adItem.setIconBitmap(displayBitmap);
                    adItem.setChannel("lorretra");

                    adItem.setId(list.get(i).getId());

                    // A missing video is stored as an empty string; the dialog's TextUtils.isEmpty
                    // check on it then picks the image layout.
                    if(TextUtils.isEmpty(list.get(i).getVideo())){
                        adItem.setVideo("");
                    }else {
                        adItem.setVideo(list.get(i).getVideo());
                    }

                    built.add(adItem);
                }
                // The class lock is shared with addPendingAd and fetchPopAds, so replacing the
                // lists and picking an ad never interleave; an exception only ends this thread.
                synchronized (AdManager2.class) {
                    cachedAds.clear();
                    cachedAds.addAll(built);
                    try {
                        refreshAdList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    // 获取 AdManager2 的单例实例
    public static AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }


    // 刷新广告列表
    private void refreshAdList() {
        // Once an ad has been shown, the reserved list is left as it was, so the item the dialog
        // later reads from it stays the same.
        if (adShown) {//广告展示出来，直接return
            return;
        }

        // Cached ads go in before pending ones, and the removal and channel steps below then work
        // on the merged list.
        AppLists.reservedItems.clear();

        // 将cachedAds中的广告添加到 reservedItems中
        AppLists.reservedItems.addAll(cachedAds);
        // 将pendingAds中的广告添加到 reservedItems中
        AppLists.reservedItems.addAll(pendingAds);

        //移除已安装广告
        AdLauncherManager.removeInstalledAds(AppLists.reservedItems);

        //应用渠道策略
        AdLauncherManager.applyChannelStrategies(AppLists.reservedItems);

        // Runs with the class lock held by every caller in this class.
        pickAndShowAd();
    }


    // 在UI线程中显示广告弹窗
    private void showOnUi(AdPopBean.AppBean bean){

        // When runWhenIdle returns false, the delivery is run on the UI thread immediately
        // instead.
        if (Launcher.getInstance().runWhenIdle(new Runnable() {
            @Override
            public void run() {
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBeanReady(bean);
                        }
                    }
                });
            }
        }, true) == false) {
            Launcher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBeanReady(bean);
                    }
                }
            });
        }
    }



    /**
     * Sets only adShown; the caller has already set Launcher.adPopShown. Delivery is handed off in
     * the same two steps as showOnUi.
     */
    private void showAppAd(AdItem ad)
    {
        adShown = true;

        if (Launcher.getInstance().runWhenIdle(new Runnable() {
            @Override
            public void run() {
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAppAdReady(ad);
                        }
                    }
                });
            }
        }, true) == false) {
            Launcher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAppAdReady(ad);
                    }
                }
            });
        }
    }


    //显示白名单应用广告
    private void showWhitelistAd(String packgeName)
    {
        // Same hand-off as showAppAd, but the listener receives just the package name.
        adShown = true;

        if (Launcher.getInstance().runWhenIdle(new Runnable() {
            @Override
            public void run() {
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onWhitelistAdReady(packgeName);
                        }
                    }
                });
            }
        }, true) == false) {
            Launcher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onWhitelistAdReady(packgeName);
                    }
                }
            });
        }
    }


    //增加待定的广告列表中
    public void addPendingAd(AdItem ad) {
        // Keeps only the latest ad. Example: adding A then B leaves pendingAds as [B].
        if (pendingAds.size() > 0) {
            pendingAds.clear();
        }
        pendingAds.add(ad);

        // The refresh runs on a new thread so the caller is not blocked while waiting for the
        // class lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AdManager2.class) {  // 确保线程安全
                    refreshAdList();
                }
            }
        }).start();

    }


    //获取弹窗广告数据
    public void fetchPopAds() {
        // With ads disabled, both the disabled and the load-failed handlers run and no request is
        // sent.
        if (!LauncherApplication.adEnabled) {
            AdErrorHandler.onDisabled();
            AdErrorHandler.onLoadFailed();
            return;
        }
        MarketApi.loadAdShot(new Callback<AdPopBean>() {
            @Override
            public void onFailure(Call<AdPopBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<AdPopBean> call, Response<AdPopBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    final List<AdPopBean.AppBean> apkList = response.body().getApk();
                    if (apkList != null && !apkList.isEmpty()) {
                        // Bitmap loading happens here, off the thread that delivered the response.
                        new Thread(new Runnable() {
                            public void run() {
                                AdPopBean.AppBean selectedBean = null;
                                for (AdPopBean.AppBean bean : apkList) {
                                    // The first bean that is not installed or downloading, has a
                                    // non-empty image list, is valid and has a first image not
                                    // already cached is taken; later beans are ignored.
                                    if (!AdLauncherManager.isPackageInstalledOrDownloading(bean.getPackageName(), bean.getFrom())) {
                                        String strImages = bean.getImageFile();
                                        if (!TextUtils.isEmpty(strImages)) {
                                            String[] images = strImages.split(",");
                                            // split can return zero elements: an image string of
                                            // just "," gives an empty array, and that bean is
                                            // skipped.
                                            if (images.length < 1) {
                                                continue;
                                            }
                                            if (!bean.isValid()) {
                                                continue;
                                            }
                                            if (AdStatsStore.isCached(images[0])) {
                                                continue;
                                            }
                                            bean.setLinkUrl(StringUtils.trimSafely(bean.getLinkUrl()));
                                            // Position gives meaning: index 0 is kept as the
                                            // background URL, while indexes 1 to 3 are loaded as
                                            // normal, hover and press button bitmaps; more entries
                                            // are ignored. Example: "a,b" sets the background and
                                            // the normal bitmap only.
                                            for (int j = 0; j < images.length; j++) {
                                                if (j == 0) {
                                                    bean.setBgUrl(images[j]);
                                                }
                                                if (1 == j) {
                                                    bean.setBtnNormalBmp(MarketApi.loadBitmap(images[j]));
                                                }
                                                if (2 == j) {
                                                    bean.setBtnHoverBmp(MarketApi.loadBitmap(images[j]));
                                                }
                                                if (3 == j) {
                                                    bean.setBtnPressBmp(MarketApi.loadBitmap(images[j]));
                                                }
                                            }
                                            selectedBean = bean;
                                            break;
                                        }
                                    }
                                }
                                // When no bean qualifies, nothing is shown and no error handler
                                // runs.
                                if (selectedBean == null) {
                                  return;
                                }
                                synchronized (AdManager2.class) {  // 确保线程安全
                                    try {
                                        showAdIfAllowed(selectedBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).start();
                    }
                }
            }
        });
    }




    // 请求服务器获取广告数据
    public void fetchAppList() {
        MarketApi.loadAdVideo(new Callback<AppBean>() {
            public void onResponse(Call<AppBean> call, Response<AppBean> response) {
                // Every failure path, including the network failure below, reports through
                // AdErrorHandler.onLoadFailed.
                if (!response.isSuccessful() || response.body() == null) {
                    AdErrorHandler.onLoadFailed();
                    return;
                }

                List<AppBean.AppInfo> applications = response.body().getApk();
                if (applications == null || applications.isEmpty() ) {
                    AdErrorHandler.onLoadFailed();
                    return;
                }
                //移除已经安装广告应用
                AdLauncherManager.removeInstalledAppInfos(applications);
                buildAds(applications);
            }

            public void onFailure(Call<AppBean> call, Throwable t) {
                AdErrorHandler.onLoadFailed();
            }
        });
    }

    //设置广告弹窗监听器
    public void setListener(AdPopupListener listener) {
        this.listener = listener;
    }
}
