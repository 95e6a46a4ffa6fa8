/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a native ad's assets. */
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;

public class MaxNativeAd {
    private final String title;
    private final String body;
    private final String callToAction;
    private final MaxNativeAdImage icon;

    public MaxNativeAd(String title, String body, String callToAction, Drawable icon) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new MaxNativeAdImage(icon);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MaxNativeAdImage getIcon() {
        return icon;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;

        MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
