/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): the start configuration (key,
 * mediation provider, test devices), taken and unused. */
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkInitializationConfiguration {
    public static Builder builder(String sdkKey) {
        return new Builder();
    }

    public static class Builder {
        public Builder setMediationProvider(String provider) {
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
