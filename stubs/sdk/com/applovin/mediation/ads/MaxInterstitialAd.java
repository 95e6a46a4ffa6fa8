/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): an interstitial; see
 * FullscreenAd. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.ArrayDeque;
import java.util.Queue;

public class MaxInterstitialAd extends FullscreenAd {
    private static final Queue<MaxAd> fills = new ArrayDeque<>();

    /**
     * The activity is ignored in this stub, unlike the real SDK, which needs it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, fills);
    }

    /** For tests: the next interstitial load delivers this ad. */
    public static void fillNext(MaxAd ad) {
        fills.add(ad);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
