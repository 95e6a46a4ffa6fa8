/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a rewarded ad, one per ad unit;
 * see FullscreenAd. An ad watched to its end rewards the user before it closes. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class MaxRewardedAd extends FullscreenAd {
    private static final Queue<MaxAd> fills = new ArrayDeque<>();
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, fills);
    }

    /**
     * The activity is ignored in this stub; only the ad unit id picks the instance.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    /** For tests: the next rewarded load delivers this ad. */
    public static void fillNext(MaxAd ad) {
        fills.add(ad);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onWatched() {
        ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward() {
        });
    }
}
