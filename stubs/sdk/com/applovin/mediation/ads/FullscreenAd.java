/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt), its own shared part of the
 * interstitial and the rewarded ad: a load answers as a network with nothing to show (no fill), on
 * the main thread. Only a test's own calls make a load deliver an ad (fillNext on the ad's class)
 * and act as the user on the ad shown (clickShownAd, closeShownAd). */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Queue;

public abstract class FullscreenAd {
    private static FullscreenAd showing;

    private final String adUnitId;
    private final Queue<MaxAd> fills;
    MaxAdListener listener;
    private MaxAd ready;
    MaxAd shown;

    FullscreenAd(String adUnitId, Queue<MaxAd> fills) {
        this.adUnitId = adUnitId;
        this.fills = fills;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = fills.poll();
            if (ad == null) {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            } else {
                ready = ad;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    public void showAd() {
        if (ready == null) {
            return;
        }
        shown = ready;
        ready = null;
        showing = this;
        listener.onAdDisplayed(shown);
    }

    /** The ad was watched to its end. */
    void onWatched() {
    }

    /** For tests: the user taps the ad on screen. */
    public static void clickShownAd() {
        showing.listener.onAdClicked(showing.shown);
    }

    /** For tests: the user watches the ad on screen to its end and closes it. */
    public static void closeShownAd() {
        FullscreenAd ad = showing;
        showing = null;
        ad.onWatched();
        ad.listener.onAdHidden(ad.shown);
    }
}
