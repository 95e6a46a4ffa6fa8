/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a native ad loader answering as
 * a network with nothing to show: every load fails as no fill, on the main thread. Only a test's own
 * call to fillNext makes a load deliver an ad, rendered into the view the load was given. */
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.ArrayDeque;
import java.util.Queue;

public class MaxNativeAdLoader {
    private static final Queue<MaxAd> fills = new ArrayDeque<>();

    private final String adUnitId;
    private MaxNativeAdListener listener;

    /**
     * The activity is ignored in this stub.
     */
    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** For tests: the next native load delivers this ad. */
    public static void fillNext(MaxAd ad) {
        fills.add(ad);
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = fills.poll();
            if (ad == null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError());
            } else {
                render(view, ad);
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAd assets = ad.getNativeAd();
        MaxNativeAdViewBinder binder = view.binder;
        ((TextView) view.findViewById(binder.titleId)).setText(assets.getTitle());
        ((TextView) view.findViewById(binder.bodyId)).setText(assets.getBody());
        ((TextView) view.findViewById(binder.callToActionId)).setText(assets.getCallToAction());
        ((ImageView) view.findViewById(binder.iconId)).setImageDrawable(assets.getIcon() == null ? null : assets.getIcon().getDrawable());
        return true;
    }
}
