/* Stand-in for Google Mobile Ads (ad services are not rebuilt): the start callback. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
