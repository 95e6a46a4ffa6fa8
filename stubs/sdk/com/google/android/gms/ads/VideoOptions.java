/* Stand-in for Google Mobile Ads (ad services are not rebuilt): video options; the stand-in's ads
 * hold no video. */
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
