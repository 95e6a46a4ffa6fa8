/* Stand-in for Google Mobile Ads (ad services are not rebuilt): the video controller of a native ad;
 * the stand-in's ads hold no video, so no video event ever comes. */
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Always false in this stub; the real controller tells whether the ad holds video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
