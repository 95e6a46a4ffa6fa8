/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a loaded ad. */
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxNativeAd getNativeAd();
}
