/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): the SDK's settings. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * Ignored in this stub; the real SDK turns on verbose logging.
     */
    public void setVerboseLogging(boolean verbose) {
    }
}
