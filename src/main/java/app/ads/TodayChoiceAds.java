/*
 * Collects today-choice ad items from the market API and from native ad managers, turns them into
 * display items by position, and runs a delayed tick that asks the hotseat listener to save.
 * fetchData downloads four item lists, retries failures up to five times one second apart, loads
 * icons on a background thread and merges the results on the UI thread, and then notifyReady tells
 * the listener to reload and schedules the tick. Admob items are numbered from 1001 and AppLovin
 * items from 2001, while server items carry their own positions. rebuildPendingPositions fills a
 * pending queue, moveToReady shifts a batch into a ready queue, and pollPending and pollReady
 * consume them through buildAdItem. The lists are plain linked lists with no locking; the
 * background download fills its own lists and hands them over through runOnUiThread.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherUtils;
import com.lorretra.launcher.bean.AdFloatWhiteList;
import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.ActivityBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.AdMobBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.AppBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.AppLovinNativeBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.MarketDrawBean;
import com.lorretra.launcher.bean.AdTodayChoiceBean.MarketLinkBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import callback.HotseatListener;
import config.AppConfig;
import app.launcher.CornerDrawableMapper;
import app.network.MarketApi;
import app.stats.AdStatsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Created only through getInstance; the private constructor does nothing, so all state starts from
 * the field initializers below.
 */
public class TodayChoiceAds {
    private HotseatListener listener;
    /**
     * Positions waiting to be shown, in order; rebuilt by rebuildPendingPositions and taken from
     * the head by pollPending and moveToReady.
     */
    private final List pendingPositions = new LinkedList();
    /**
     * Positions moved in one batch by moveToReady and taken from the head by pollReady; no new
     * batch is taken until this is empty.
     */
    private final List readyPositions = new LinkedList();
    /**
     * App items that passed AppFilter and got an icon; searched first by buildAdItem and
     * findItemByPosition.
     */
    public final List appItems = new LinkedList();
    private final List activityItems = new LinkedList();
    private final List marketLinkItems = new LinkedList();
    private final List marketDrawItems = new LinkedList();
    /**
     * Tick delay from the server response; notifyReady turns 0 into 300, so the tick then fires
     * after 300000 ms.
     */
    private int delaySeconds;
    private boolean loaded;
    /**
     * Counts fetch retries; after five, retryFetch stops and calls notifyReady with whatever the
     * lists already hold.
     */
    private int retryCount = 0;
    /**
     * True while the launcher holds a deferred idle runnable; the handler drops tick messages
     * until that runnable clears it.
     */
    private boolean waiting = false;
    /**
     * Next position for an incoming admob item; starts at 1001 and rises by one per item, so the
     * third item gets 1003.
     */
    private int admobPosition = 1001;
    public final List admobItems = new LinkedList();
    /**
     * Next position for an incoming AppLovin item, numbered the same way from 2001.
     */
    private int appLovinPosition = 2001;
    public final List appLovinItems = new LinkedList();
    private static TodayChoiceAds instance = null;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * first builds the singleton; retry runnables and ticks both go through it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive while a deferred save is pending are dropped, not queued, so one
            // deferral leads to one onSave.
            if (TodayChoiceAds.this.waiting) {
                return;
            }
            // Only code 1 is handled; it is the code sent by scheduleTick and removed by
            // cancelTick.
            if (1 == msg.what) {
                // The launcher reports whether it deferred the runnable; if not, advance right away.
                TodayChoiceAds.this.waiting = Launcher.getInstance().runWhenIdle(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag here lets the next tick through only after the
                        // deferred save has run.
                        TodayChoiceAds.this.waiting = false;
                        if (TodayChoiceAds.this.listener != null) {
                            TodayChoiceAds.this.listener.onSave();
                        }
                    }
                }, true);
                if (!TodayChoiceAds.this.waiting && TodayChoiceAds.this.listener != null) {
                    TodayChoiceAds.this.listener.onSave();
                }
            }
            super.handleMessage(msg);
        }
    };

    private TodayChoiceAds() {
    }

    /**
     * A network failure or a response whose four lists are all null or empty goes to retryFetch;
     * an unsuccessful status or an empty body returns without any retry.
     */
    private void fetchData() {
        MarketApi.loadAdInstall(new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
                TodayChoiceAds.this.retryFetch();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                AdTodayChoiceBean adTodayChoiceBean = (AdTodayChoiceBean) response.body();
                // Read before the emptiness check, so even a response that leads to a retry
                // updates the tick delay.
                TodayChoiceAds.this.delaySeconds = adTodayChoiceBean.getTime();
                final List apkList = adTodayChoiceBean.getApk();
                final List activityList = adTodayChoiceBean.getActivity();
                final List marketLinkList = adTodayChoiceBean.getMarketLink();
                final List marketDrawList = adTodayChoiceBean.getMarketDraw();
                // Each clause is true when its list is null or empty; for example empty apk, null
                // activity and two empty market lists give a retry, while one non-empty list of
                // any kind proceeds.
                if (!(apkList != null && !apkList.isEmpty()) && !(activityList != null && !activityList.isEmpty()) && !(marketLinkList != null && !marketLinkList.isEmpty()) && !(marketDrawList != null && !marketDrawList.isEmpty())) {
                    TodayChoiceAds.this.retryFetch();
                } else {
                    // The old items are cleared before the background thread refills them, so
                    // lookups made during the download see empty lists.
                    TodayChoiceAds.this.appItems.clear();
                    TodayChoiceAds.this.activityItems.clear();
                    TodayChoiceAds.this.marketLinkItems.clear();
                    TodayChoiceAds.this.marketDrawItems.clear();
                    // Icons are downloaded off the main thread; items without an icon are dropped.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Results go into new lists so the shared fields are never touched
                            // from this thread; they are merged only in the runOnUiThread block
                            // below.
                            final List newAppItems = new ArrayList();
                            final List newActivityItems = new ArrayList();
                            final List newMarketLinkItems = new ArrayList();
                            final List newMarketDrawItems = new ArrayList();
                            if (apkList != null) {
                                for (AppBean appBean : (List<AppBean>) apkList) {
                                    // Apps rejected by AppFilter are skipped before any icon
                                    // download is made for them.
                                    if (AppFilter.shouldSkip(appBean.getPackageName(), appBean.getFrom())) {
                                        continue;
                                    }
                                    // loadBitmap returns the bitmap directly, so each download
                                    // blocks this thread in turn and total time grows with the
                                    // item count over all four lists.
                                    Bitmap bitmap = MarketApi.loadBitmap(appBean.getIconUrl());
                                    if (bitmap == null) {
                                        continue;
                                    }
                                    appBean.setIconBitmap(bitmap);
                                    // Every kept app gets a fixed channel and AppFilter's
                                    // displayTime as read at download time.
                                    appBean.setChannel("lorretra");
                                    appBean.setDisplayTime(AppFilter.displayTime);
                                    newAppItems.add(appBean);
                                }
                            }
                            if (activityList != null) {
                                Iterator it = activityList.iterator();
                                while (it.hasNext()) {
                                    ActivityBean activityBean = (ActivityBean) it.next();
                                    Bitmap bitmap = MarketApi.loadBitmap(activityBean.getIconUrl());
                                    if (bitmap == null) {
                                        continue;
                                    }
                                    activityBean.setIconBitmap(bitmap);
                                    newActivityItems.add(activityBean);
                                }
                            }
                            if (marketLinkList != null) {
                                Iterator it2 = marketLinkList.iterator();
                                while (it2.hasNext()) {
                                    MarketLinkBean marketLinkBean = (MarketLinkBean) it2.next();
                                    Bitmap bitmap = MarketApi.loadBitmap(marketLinkBean.getIconUrl());
                                    if (bitmap == null) {
                                        continue;
                                    }
                                    marketLinkBean.setIconBitmap(bitmap);
                                    newMarketLinkItems.add(marketLinkBean);
                                }
                            }
                            if (marketDrawList != null) {
                                Iterator it3 = marketDrawList.iterator();
                                while (it3.hasNext()) {
                                    MarketDrawBean marketDrawBean = (MarketDrawBean) it3.next();
                                    Bitmap bitmap = MarketApi.loadBitmap(marketDrawBean.getIconUrl());
                                    if (bitmap == null) {
                                        continue;
                                    }
                                    marketDrawBean.setIconBitmap(bitmap);
                                    newMarketDrawItems.add(marketDrawBean);
                                }
                            }
                            // The merge happens on the UI thread, and notifyReady runs there right
                            // after, so it sees the new contents.
                            Launcher.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TodayChoiceAds.this.appItems.addAll(newAppItems);
                                    TodayChoiceAds.this.activityItems.addAll(newActivityItems);
                                    TodayChoiceAds.this.marketLinkItems.addAll(newMarketLinkItems);
                                    TodayChoiceAds.this.marketDrawItems.addAll(newMarketDrawItems);
                                    TodayChoiceAds.this.notifyReady();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Each retry is posted one second later through the handler; with five retries used, the call
     * goes straight to notifyReady, which can still reload if admob items arrived meanwhile.
     */
    private void retryFetch() {
        if (this.retryCount < 5) {
            this.retryCount++;
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TodayChoiceAds.this.fetchData();
                }
            }, 1000L);
        } else {
            notifyReady();
        }
    }

    /**
     * Marks loading done; only when a server list or the admob list holds an item does it post
     * onReload and schedule a tick, so AppLovin items alone do not start it.
     */
    private void notifyReady() {
        this.loaded = true;
        if (!this.appItems.isEmpty() || !this.activityItems.isEmpty() || !this.marketLinkItems.isEmpty() || !this.marketDrawItems.isEmpty() || !this.admobItems.isEmpty()) {
            Launcher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TodayChoiceAds.this.listener != null) {
                        TodayChoiceAds.this.listener.onReload();
                    }
                    // A delay of 0, from the server or because no response set one, becomes 300
                    // seconds so the tick is not sent at once.
                    if (TodayChoiceAds.this.delaySeconds == 0) {
                        TodayChoiceAds.this.delaySeconds = 300;
                    }
                    // scheduleTick leaves any queued tick in place; restartTimer removes it first.
                    TodayChoiceAds.this.scheduleTick();
                }
            });
        }
    }

    /**
     * Looks for the today-choice module and, for each named source, starts the admob whitelist
     * load when the name equals admob ignoring case, or a native AppLovin load when the lowercased
     * name contains applovin.
     */
    private void handleAdvertisers(ArrayList<AdLocationBean.AdModel> adLocationModels) {
        for (int i = 0; i < adLocationModels.size(); i++) {
            AdLocationBean.AdModel adModel = adLocationModels.get(i);
            if (adModel != null && "launcher-today_choice".equals(adModel.getAdmodule())) {
                ArrayList<AdLocationBean.ADSources> adsources = adModel.getAdsources();
                // A matching module with no sources ends the whole scan, so later models are not
                // examined.
                if (adsources == null || adsources.size() == 0) {
                    return;
                }
                for (int i2 = 0; i2 < adsources.size(); i2++) {
                    if (!TextUtils.isEmpty(adsources.get(i2).getAdversiter())) {
                        String adversiter = adsources.get(i2).getAdversiter();
                        if ("admob".equalsIgnoreCase(adversiter)) {
                            loadAdmobWhitelist();
                        } else if (adversiter != null && adversiter.toLowerCase().contains("applovin")) {
                            loadAppLovin();
                        }
                    }
                }
            }
        }
    }

    /**
     * A corner resource id of 0 or less means no mark and returns the icon unchanged; otherwise
     * the drawable is decoded and joined to the icon by LauncherUtils.addCorner.
     */
    private Bitmap overlayMarkIcon(int markId, Bitmap icon) {
        int boardId = CornerDrawableMapper.getCornerDrawable(markId);
        if (boardId <= 0) {
            return icon;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(Launcher.getInstance().getResources(), boardId);
        return LauncherUtils.addCorner(icon, bitmap);
    }

    /**
     * Searches apps, activities, market links, market draws, admob and AppLovin in that order and
     * fills from the first match, so a position shared by two lists resolves to the earlier list;
     * with no match the item holds only its slot.
     */
    private AdItem buildAdItem(int targetPosition) {
        AdItem adItem = new AdItem();
        adItem.setSlot(targetPosition);
        Log.i("dqdqtest", "lstAppData:" + this.appItems.size());
        Log.i("dqdqtest", "lstActivityData:" + this.activityItems.size());
        Log.i("dqdqtest", "lstMarketLinkData:" + this.marketLinkItems.size());
        Log.i("dqdqtest", "lstMarketDrawData:" + this.marketDrawItems.size());
        Log.i("dqdqtest", "lstAdMobData:" + this.admobItems.size());
        Log.i("dqdqtest", "lstAppLovinNativeData:" + this.appLovinItems.size());
        Iterator it = this.appItems.iterator();
        while (it.hasNext()) {
            AppBean appBean = (AppBean) it.next();
            if (targetPosition == appBean.getPosition()) {
                // Only app items get a corner mark and a markId.
                adItem.setIcon(overlayMarkIcon(appBean.getMarkid(), appBean.getIconBitmap()));
                adItem.setMarkId(appBean.getMarkid());
                adItem.setIconUrl(appBean.getIconUrl());
                String strTips = appBean.getTips();
                // An empty tips text falls back to the app name.
                if (TextUtils.isEmpty(strTips)) {
                    strTips = appBean.getName();
                }
                adItem.setTips(strTips);
                return adItem;
            }
        }
        Iterator it2 = this.activityItems.iterator();
        while (it2.hasNext()) {
            if (fillIfPosition((AdTodayChoiceBean.BaseBean) it2.next(), adItem, targetPosition)) {
                return adItem;
            }
        }
        Iterator it3 = this.marketLinkItems.iterator();
        while (it3.hasNext()) {
            if (fillIfPosition((AdTodayChoiceBean.BaseBean) it3.next(), adItem, targetPosition)) {
                return adItem;
            }
        }
        Iterator it4 = this.marketDrawItems.iterator();
        while (it4.hasNext()) {
            if (fillIfPosition((AdTodayChoiceBean.BaseBean) it4.next(), adItem, targetPosition)) {
                return adItem;
            }
        }
        Iterator it5 = this.admobItems.iterator();
        while (true) {
            if (!it5.hasNext()) {
                break;
            }
            AdMobBean adMobBean = (AdMobBean) it5.next();
            if (targetPosition == adMobBean.getPosition()) {
                // Admob and AppLovin matches copy icon and tips only, leaving iconUrl null.
                adItem.setIcon(adMobBean.getIconBitmap());
                adItem.setTips(adMobBean.getTips());
                return adItem;
            }
        }
        Iterator it6 = this.appLovinItems.iterator();
        while (it6.hasNext()) {
            AppLovinNativeBean appLovinNativeBean = (AppLovinNativeBean) it6.next();
            if (targetPosition == appLovinNativeBean.getPosition()) {
                adItem.setIcon(appLovinNativeBean.getIconBitmap());
                adItem.setTips(appLovinNativeBean.getTips());
                break;
            }
        }
        return adItem;
    }

    /**
     * Starts the native ad manager at most hourly, then fetches the whitelist and hands its
     * numbers and app list to NativeAdManager; failures are ignored with no retry.
     */
    private void loadAdmobWhitelist() {
        refreshIfStale();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // "atm" holds two numbers separated by '-'
                        String atm = ((AdFloatWhiteList) response.body()).getAtm();
                        if (atm != null && !TextUtils.isEmpty(atm)) {
                            // For example "30-3" gives initialDelaySeconds 30 and retryCount 3;
                            // "-3" leaves the delay unchanged; "30-" splits into one part and sets
                            // neither. A part that is not a plain integer throws, and the catch
                            // then also skips setPendingAds.
                            String[] split = atm.split("-");
                            if (split.length >= 2) {
                                String firstPart = split[0];
                                if (firstPart != null && split[1] != null) {
                                    if (firstPart.trim().length() > 0) {
                                        NativeAdManager.getInstance().initialDelaySeconds = Integer.parseInt(split[0]);
                                    }
                                    if (split[1].trim().length() > 0) {
                                        NativeAdManager.getInstance().retryCount = Integer.parseInt(split[1]);
                                    }
                                }
                            }
                        }
                        // Runs whenever nothing above threw, including when atm is null or empty.
                        NativeAdManager.getInstance().setPendingAds(((AdFloatWhiteList) response.body()).getApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        MarketApi.loadPopWhiteList(callback);
    }

    private void loadAppLovin() {
        refreshAppLovin();
    }

    private void refreshAppLovin() {
        AdManager.getInstance().loadNativeAd();
    }

    public static TodayChoiceAds getInstance() {
        if (instance == null) {
            instance = new TodayChoiceAds();
        }
        return instance;
    }

    /**
     * App items with the fixed ad-url package, or from an "i18n" source with an .apk download, go
     * first, then activities, market links, market draws, admob and AppLovin, and other apps last;
     * e.g. i18n app at 1, plain app at 2 and activity at 5 give [1, 5, 2].
     */
    public void rebuildPendingPositions() {
        this.pendingPositions.clear();
        List transit = new ArrayList();
        Iterator it = this.appItems.iterator();
        while (it.hasNext()) {
            AppBean appBean = (AppBean) it.next();
            if (appBean.getPackageName() != null && appBean.getPackageName().equals("com.lorretra.adurl")) {
                this.pendingPositions.add(Integer.valueOf(appBean.getPosition()));
            } else if (appBean.getFrom() == null || !appBean.getFrom().contains("i18n") || appBean.getDownloadUrl() == null || !appBean.getDownloadUrl().endsWith(".apk")) {
                if (TextUtils.isEmpty(appBean.getDownloadUrl())) {
                    transit.add(Integer.valueOf(appBean.getPosition()));
                } else {
                    transit.add(Integer.valueOf(appBean.getPosition()));
                }
            } else {
                this.pendingPositions.add(Integer.valueOf(appBean.getPosition()));
            }
        }
        Iterator it2 = this.activityItems.iterator();
        while (it2.hasNext()) {
            this.pendingPositions.add(Integer.valueOf(((ActivityBean) it2.next()).getPosition()));
        }
        Iterator it22 = this.marketLinkItems.iterator();
        while (it22.hasNext()) {
            this.pendingPositions.add(Integer.valueOf(((MarketLinkBean) it22.next()).getPosition()));
        }
        Iterator it3 = this.marketDrawItems.iterator();
        while (it3.hasNext()) {
            this.pendingPositions.add(Integer.valueOf(((MarketDrawBean) it3.next()).getPosition()));
        }
        Iterator it4 = this.admobItems.iterator();
        while (it4.hasNext()) {
            this.pendingPositions.add(Integer.valueOf(((AdMobBean) it4.next()).getPosition()));
        }
        Iterator it5 = this.appLovinItems.iterator();
        while (it5.hasNext()) {
            this.pendingPositions.add(Integer.valueOf(((AppLovinNativeBean) it5.next()).getPosition()));
        }
        // Held-back app positions go last, so they are polled after every other kind.
        this.pendingPositions.addAll(transit);
    }

    /**
     * Takes a new batch only when the ready queue is empty; count must not exceed the pending
     * size, since remove(0) on an empty LinkedList throws IndexOutOfBoundsException.
     */
    public void moveToReady(int count) {
        if (this.readyPositions.size() > 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Integer pos = (Integer) this.pendingPositions.remove(0);
            this.readyPositions.add(pos);
        }
    }

    /**
     * fetchData returns before its response arrives, so the advertiser check starts alongside it.
     */
    public void refresh() {
        fetchData();
        checkAdvertisers();
    }

    /**
     * Runs only for channel ids starting with the fixed prefix and only when AppLists.adLocation
     * has a non-empty advertiser list.
     */
    public void checkAdvertisers() {
        if (!AppConfig.getChannelId().startsWith("cd5e")) {
            return;
        }
        AdLocationBean adLocationBean = AppLists.adLocation;
        if (adLocationBean != null) {
            ArrayList<AdLocationBean.AdModel> adLocationAdvertisers = AppLists.adLocation.getAdvertisers();
            if (adLocationAdvertisers != null && adLocationAdvertisers.size() != 0) {
                handleAdvertisers(adLocationAdvertisers);
            }
        }
    }

    /**
     * Removing the queued tick first makes the next tick a full delay from now.
     */
    public void restartTimer() {
        cancelTick();
        scheduleTick();
    }

    /**
     * Copies icon, tips and icon URL when positions match and reports whether it did; a null
     * adItem gives false.
     */
    boolean fillIfPosition(AdTodayChoiceBean.BaseBean item, AdItem adItem, int targetPosition) {
        if (adItem == null) {
            return false;
        }
        if (targetPosition != item.getPosition()) {
            return false;
        }
        adItem.setIcon(item.getIconBitmap());
        adItem.setTips(item.getTips());
        adItem.setIconUrl(item.getIconUrl());
        return true;
    }

    public void setListener(HotseatListener observer) {
        this.listener = observer;
    }

    /**
     * The delay is delaySeconds times 1000 ms, e.g. 300 gives 300000; before any response sets a
     * delay, 0 sends the tick at once.
     */
    public void scheduleTick() {
        Handler handler = this.handler;
        handler.sendEmptyMessageDelayed(1, this.delaySeconds * 1000);
    }

    /**
     * Removes only queued code-1 ticks; retry runnables posted by retryFetch stay queued.
     */
    public void cancelTick() {
        this.handler.removeMessages(1);
    }

    /**
     * Returns null when nothing is ready; otherwise the head is removed even if buildAdItem finds
     * nothing for it.
     */
    public AdItem pollReady(int targetPosition) {
        if (this.readyPositions.isEmpty()) {
            return null;
        }
        Integer position = (Integer) this.readyPositions.remove(0);
        AdItem adItem = buildAdItem(position.intValue());
        return adItem;
    }

    /**
     * Same as pollReady but from the pending queue; a taken position is not put back.
     */
    public AdItem pollPending() {
        if (this.pendingPositions.isEmpty()) {
            return null;
        }
        Integer position = (Integer) this.pendingPositions.remove(0);
        AdItem adItem = buildAdItem(position.intValue());
        return adItem;
    }

    /**
     * Appends to the end, so the position is polled after everything already queued; duplicates
     * are kept.
     */
    public void addPosition(int pos) {
        this.pendingPositions.add(Integer.valueOf(pos));
    }

    /** Drops a position from both queues, so that its item is not offered again. */
    public void removePosition(int pos) {
        // Only the first occurrence in each queue is removed.
        this.pendingPositions.remove(Integer.valueOf(pos));
        this.readyPositions.remove(Integer.valueOf(pos));
    }

    /**
     * Once NativeAdManager.adLoadAttempts reaches 5, every call, even with a null bean, runs
     * notifyReady.
     */
    public void addAdmobItem(AdMobBean admobBean) {
        if (admobBean != null) {
            admobBean.setPosition(this.admobPosition);
            this.admobItems.add(admobBean);
            this.admobPosition++;
        }
        if (NativeAdManager.adLoadAttempts >= 5) {
            notifyReady();
        }
    }

    /**
     * Once AdManager.adLoadCount reaches 5, every call runs notifyReady, though the AppLovin list
     * alone does not make it reload.
     */
    public void addAppLovinItem(AppLovinNativeBean appLovinBean) {
        if (appLovinBean != null) {
            appLovinBean.setPosition(this.appLovinPosition);
            this.appLovinItems.add(appLovinBean);
            this.appLovinPosition++;
        }
        if (AdManager.adLoadCount >= 5) {
            notifyReady();
        }
    }

    /**
     * Forwards to onClear only; no list or queue is changed here.
     */
    public void notifyListener() {
        HotseatListener hotseatListener = this.listener;
        if (hotseatListener != null) {
            hotseatListener.onClear();
        }
    }

    /**
     * Uses the same list order as buildAdItem and returns the raw bean or null, so callers must
     * check its type.
     */
    public Object findItemByPosition(int position) {
        Iterator it = this.appItems.iterator();
        while (it.hasNext()) {
            AppBean appBean = (AppBean) it.next();
            if (position == appBean.getPosition()) {
                return appBean;
            }
        }
        Iterator it2 = this.activityItems.iterator();
        while (it2.hasNext()) {
            ActivityBean activityBean = (ActivityBean) it2.next();
            if (position == activityBean.getPosition()) {
                return activityBean;
            }
        }
        Iterator it3 = this.marketLinkItems.iterator();
        while (it3.hasNext()) {
            MarketLinkBean marketLinkBean = (MarketLinkBean) it3.next();
            if (position == marketLinkBean.getPosition()) {
                return marketLinkBean;
            }
        }
        Iterator it4 = this.marketDrawItems.iterator();
        while (it4.hasNext()) {
            MarketDrawBean marketDrawBean = (MarketDrawBean) it4.next();
            if (position == marketDrawBean.getPosition()) {
                return marketDrawBean;
            }
        }
        Iterator it5 = this.admobItems.iterator();
        while (it5.hasNext()) {
            AdMobBean adMobBean = (AdMobBean) it5.next();
            if (position == adMobBean.getPosition()) {
                return adMobBean;
            }
        }
        Iterator it6 = this.appLovinItems.iterator();
        while (it6.hasNext()) {
            AppLovinNativeBean appLovinNativeBean = (AppLovinNativeBean) it6.next();
            if (position == appLovinNativeBean.getPosition()) {
                return appLovinNativeBean;
            }
        }
        return null;
    }

    /**
     * A stored time of 0 counts as never run; 59 minutes after the last run it returns early, at
     * 60 minutes (3600000 ms) it proceeds. The time is saved before initialize is called.
     */
    public void refreshIfStale() {
        long lastTime = AdStatsStore.getLastInitTime(Launcher.getInstance());
        // At most once per hour
        if (lastTime != 0 && System.currentTimeMillis() - lastTime < 3600000) {
            return;
        }
        AdStatsStore.saveLastInitTime(Launcher.getInstance());
        NativeAdManager.getInstance().initialize();
    }

    /**
     * Returns the queue itself, so changes made by callers affect polling.
     */
    public List getPendingPositions() {
        return this.pendingPositions;
    }

    /**
     * Builds a full item, including the corner overlay for apps, only to read its tips; null when
     * no list has the position.
     */
    public String getTipsAt(int position) {
        AdItem adItem = buildAdItem(position);
        String tips = adItem.getTips();
        return tips;
    }

    /**
     * Display data for one position; slot is always set by buildAdItem, while markId and iconUrl
     * stay at their defaults for kinds that don't supply them.
     */
    public static class AdItem {
        private Bitmap icon;
        private int markId;
        private int slot;
        private String tips;
        private String iconUrl;

        public String getTips() {
            return this.tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public Bitmap getIcon() {
            return this.icon;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        public int getMarkId() {
            return this.markId;
        }

        public void setMarkId(int markId) {
            this.markId = markId;
        }

        public int getSlot() {
            return this.slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
