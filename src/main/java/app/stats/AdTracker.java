/*
 * The count lives in a static field, so it starts at 0 in each process and only grows.
 */
package app.stats;

import android.util.Log;

/**
 * Counts the clicks on the SDK interstitials (AppLovin, Unity) in this run.
 */
public abstract class AdTracker {
    private static int clicks;

    public static void recordAdClick() {
        clicks++;
        Log.i("AdTracker", "interstitial clicks: " + clicks);
    }
}
