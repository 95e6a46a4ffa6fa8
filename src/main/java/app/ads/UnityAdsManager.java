/*
 * Shows a Unity Ads interstitial as soon as it loads: initialize starts the SDK, success calls
 * loadInterstitial, and the load listener calls show at once with the shared activity. Load and
 * show callbacks report through onResult from ResultCallback, record show and click events for the
 * interstitial placement, and pass its load or show failures to AdErrorHandler.
 */
package app.ads;

import android.app.Activity;

import com.lorretra.launcher.Launcher;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import app.interstitial.AdErrorHandler;
import app.stats.AdTracker;

public class UnityAdsManager extends ResultCallback {
    private static UnityAdsManager instance;
    /**
     * The static activity is captured once, from Launcher.getInstance(), when the first instance is
     * created.
     */
    private static Activity activity;
    /**
     * Every successful load is shown at once, so loadInterstitial both loads and displays an ad.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(UnityAdsManager.activity, placementId, new UnityAdsShowOptions(), showListener);
            onResult("  " + placementId);
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            onResult("Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            // Only the interstitial placement is passed to AdErrorHandler.
            if ("Interstitial_Android".equals(placementId)) {
                AdErrorHandler.onInterstitialFailed();
            } else if ("Rewarded_Android".equals(placementId)) {
            }
        }
    };
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowClick(String placementId) {
            onResult("onUnityAdsShowClick: " + placementId);
            if ("Interstitial_Android".equals(placementId)) {
                // A click is both reported as an event and counted by AdTracker; a show start is
                // only reported.
                AdUtils.reportClickEvent("launcher-sdk_pop", "unity_inter");
                AdTracker.recordAdClick();
            } else if ("Rewarded_Android".equals(placementId)) {
            }
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            onResult("onUnityAdsShowComplete: " + placementId);
        }
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            onResult("Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            if ("Interstitial_Android".equals(placementId)) {
                AdErrorHandler.onInterstitialFailed();
            } else if ("Rewarded_Android".equals(placementId)) {
            }
        }
        @Override
        public void onUnityAdsShowStart(String placementId) {
            onResult("onUnityAdsShowStart: " + placementId);
            if ("Interstitial_Android".equals(placementId)) {
                AdUtils.reportShowEvent("launcher-sdk_pop", "unity_inter");
            } else if ("Rewarded_Android".equals(placementId)) {
            }
        }
    };

    private UnityAdsManager(Activity activity) {
        UnityAdsManager.activity = activity;
    }

    /**
     * The first call must come once Launcher.getInstance() returns the activity, since initialize
     * and show use it.
     */
    public static UnityAdsManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdsManager.class) {
                if (instance == null) {
                    instance = new UnityAdsManager(Launcher.getInstance());
                }
            }
        }
        return instance;
    }

    public void initialize() {
        // The false argument is the SDK's test-mode flag, so test mode is off.
        UnityAds.initialize(activity.getApplicationContext(), "YOUR_UNITY_GAME_ID",  false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                onResult(" IUnityAdsInitializationListener success");
                loadInterstitial();
            }
            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                onResult("---- " + error.name() + " " + message);
            }
        });
    }

    public void loadInterstitial() {
        UnityAds.load("Interstitial_Android", loadListener);
    }
}
