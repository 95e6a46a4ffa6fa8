/*
 * The launcher's Application class, which sets up process-wide static state at start-up. onCreate
 * logs, calls the SafeDK hook, then runs performOnCreate. performOnCreate stores the instance and
 * context, then starts reading device info on a new thread and the country-code request on
 * OkHttp's callback thread. It then registers the package and connectivity receivers, sets up
 * LauncherHolder, reads the AppConfig flags and starts the ad manager. The async work fills the
 * static fields later, so the static getters return "-1" or "" until those values arrive. The
 * AppModel and the video cache are created on first use.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import model.AppModel;
import app.network.CountryCodeClient;
import app.ads.AdLauncherManager;
import app.launcher.DeviceInfoProvider;
import com.lorretra.launcher.download.PackageChangeReceiver;
import com.lorretra.launcher.utils.NetworkChangeReceiver;

public class LauncherApplication extends MultiDexApplication {
    /**
     * Set in performOnCreate to true when the configured channel id starts with the fixed prefix
     * checked there.
     */
    public static boolean isSpecialChannel;
    /** The abroad build. */
    public static boolean isOverseas;
    /** Leaves the workspace icons as they are when the host asks for QR codes (AppMarketHelper). */
    public static boolean qrDisabled;
    /** When set, the search field starts without its listeners. */
    public static boolean skipSetup;
    /** Ads on (setting lorretra.ads). */
    public static boolean adEnabled;
    private static Context appContext;
    private static LauncherApplication instance;

    /**
     * Set from the background thread in initDeviceInfo, so it is null until that thread finishes,
     * and it stays null if the lookup throws.
     */
    public static DeviceInfoProvider.DeviceInfo deviceInfo;
    public static String  appKey;
    /**
     * Written from the OkHttp response thread and read by getCountryCode.
     */
    public static String countryCode;
    public static String clientIp;
    public static String gaid;

    /**
     * The configured package name with its dots removed, so "a.b.c" becomes "abc".
     */
    String packageKey;
    private AppModel appModel;
    private HttpProxyCacheServer videoCache;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCountryCode(){
        // TextUtils.isEmpty treats null and "" the same way, so callers get "" rather than null
        // before the fetch completes.
        if(!TextUtils.isEmpty(countryCode)){
            return countryCode;
        }else {
            return "";
        }
    }
    public static String getDeviceIdString(){
        // Returns "-1" both while deviceInfo is still null and when the provider itself reported
        // "-1".
        if(deviceInfo!=null&&!deviceInfo.getId().equals("-1")){
            return deviceInfo.getId();
        }else {
            return "-1";
        }
    }

    public static String getClientIp(){
        return TextUtils.isEmpty(clientIp) ? "-1" : clientIp;
    }

    public static String getGaid(){
        return TextUtils.isEmpty(gaid) ? "-1" : gaid;
    }

    public static LauncherApplication getInstance() {
        return instance;
    }

    public static String getAppKey(){
        if(!TextUtils.isEmpty(appKey)){
            return appKey;
        }else {
            return "-1";
        }
    }

    private void initDeviceInfo() {
        // The lookup runs off the main thread so that onCreate does not wait for it; a failure is
        // only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = DeviceInfoProvider.getDeviceInfo(LauncherApplication.this);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void fetchCountryCode() {
        CountryCodeClient.fetchCountryCode(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole response body as a single string.
                String jsonData = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // getString throws JSONException when "country_code" is missing; the exception
                    // is caught and the previous value is kept.
                    String countryCode = jsonObject.getString("country_code");
                    LauncherApplication.countryCode = countryCode;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private AppModel createAppModel() {
        return new AppModel(this);
    }

    // Body of onCreate, invoked through the SafeDK wrapper below
    public static void performOnCreate(LauncherApplication application) {
        // Application.onCreate runs first, then instance and appContext are set before any
        // receiver or manager below can call the static getters.
        application.superOnCreate();
        instance = application;
        appContext = application.getApplicationContext();
        application.initialize();
        // Added and removed packages reach EventBus as InstallReceiverEvents.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and a filter without this scheme would
        // match none of them.
        packages.addDataScheme("package");
        application.registerReceiver(new PackageChangeReceiver(), packages);
        // Connectivity changes reach only receivers registered at run time.
        application.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LauncherHolder.init(application);
        LauncherHolder.getInstance();

        isSpecialChannel = AppConfig.getChannelId().startsWith("cd5e");
        isOverseas = AppConfig.isOverseas();
        adEnabled = AppConfig.isAdEnabled();

        // Used only as an instance field; it is not read anywhere in this class.
        application.packageKey = AppConfig.getPackageName().replace(".","");
        // The ad placements, lists and strategies, then the ad lists built from them.
        AdLauncherManager.getInstance().start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files here, before onCreate, so their classes can be loaded
        // during start-up.
        MultiDex.install(this);
    }

    public AppModel getAppModel() {
        // Created on the first call and reused on every later call.
        if (appModel == null) {
            appModel = createAppModel();
        }
        return appModel;
    }

    public HttpProxyCacheServer getVideoCache() {
        if (videoCache == null) {
            videoCache = new HttpProxyCacheServer(this);
        }
        return videoCache;
    }

    public void initialize(){
        // Both calls only start asynchronous work and return at once, so this catch sees only
        // errors thrown while starting them.
        try {
            initDeviceInfo();
            fetchCountryCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/lorretra/launcher/LauncherApplication;->onCreate()V");
        // The SafeDK hook runs before the real start-up body.
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LauncherHolder.getInstance().onTerminate();
    }

    private void superOnCreate() {
        // Lets the static performOnCreate reach Application.onCreate, which it cannot call through
        // super itself.
        super.onCreate();
    }
}
