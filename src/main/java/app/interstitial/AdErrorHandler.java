/*
 * Each hook only writes a warning under one tag. There is no state, counter or retry here, so
 * calling a hook any number of times has no other effect.
 */
package app.interstitial;

import android.util.Log;

/**
 * Where the ad managers hand a failed SDK ad: the AdMob popup native, the AppLovin interstitial
 * and the Unity interstitial. Nothing follows a failure (the next load is the manager's own), so
 * each is logged.
 */
public abstract class AdErrorHandler {
    private static final String TAG = "AdErrorHandler";

    public static void handleLoadFailure() {
        Log.w(TAG, "admob popup native failed to load");
    }

    public static void onAdFailed() {
        Log.w(TAG, "applovin interstitial failed");
    }

    public static void onDisabled() {
        Log.w(TAG, "popup ads are disabled");
    }

    public static void onLoadFailed() {
        Log.w(TAG, "popup ads failed to load");
    }

    public static void onInterstitialFailed() {
        Log.w(TAG, "unity interstitial failed");
    }
}
