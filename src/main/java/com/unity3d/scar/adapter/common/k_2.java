/*
 * Abstract f_2 base: a, b and c forward unchanged to the AdLoader in field a, and e shows an ad
 * already stored in map b under its placement id. Failures in e go to the d_2 handler given at
 * construction, not to the caller.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.Ad;
import ads.AdConfig;
import loader.AdLoadCallback;
import loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 implements f_2 {

    protected d_2 d;
    /**
     * Not set by the constructor; a subclass must assign it before a, b or c is called, or those
     * calls throw NullPointerException.
     */
    protected AdLoader a;
    /**
     * Keyed by placement id; as a ConcurrentHashMap it rejects a null key, so e with a null
     * placementId throws.
     */
    protected  Map b = new ConcurrentHashMap<>();
    protected Ad c;

    public k_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void a(Context context, boolean enablePrivacyLog, AdLoadCallback callback) {
        this.a.initialize(context, enablePrivacyLog, callback);
    }

    @Override
    public void b(Context context, List placements, AdLoadCallback callback) {
        this.a.loadAds(context, placements, callback);
    }

    @Override
    public void c(Context context, String placementId, AdConfig config, AdLoadCallback callback) {
        this.a.loadAdWithConfig(context, placementId, config, callback);
    }

    @Override
    public void e(final Activity activity, String adUnitId, String placementId) {
        Ad ad = (Ad) b.get(placementId);
        // No ad is stored for this placement, so the error goes through b_2.f and nothing is
        // shown.
        if (ad == null) {
            d.handleError(
                    b_2.f(placementId, adUnitId,
                            "Could not find ad for placement '" + placementId + "'."));
        } else {
            // The runnable reads field c when it runs, not the local ad.
            this.c = ad;
            l_2.a(new Runnable() {
                @Override
                public void run() {
                    k_2.this.c.show(activity);
                }
            });
        }
    }
}
