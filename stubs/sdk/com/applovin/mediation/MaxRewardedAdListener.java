/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): a rewarded ad's events. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
