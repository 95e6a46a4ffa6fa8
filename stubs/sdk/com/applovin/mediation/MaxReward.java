/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a rewarded ad's reward. */
package com.applovin.mediation;

public interface MaxReward {
}
