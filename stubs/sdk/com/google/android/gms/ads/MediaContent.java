/* Stand-in for Google Mobile Ads (ad services are not rebuilt): a native ad's media. */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
