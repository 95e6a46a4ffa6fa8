/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): the app's native ad layout,
 * inflated from its binder, that a loader renders an ad into. */
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        this.binder = binder;
        activity.getLayoutInflater().inflate(binder.layoutId, this, true);
    }
}
