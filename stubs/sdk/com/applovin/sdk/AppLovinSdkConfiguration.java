/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): the configuration the start
 * hands back, with nothing in it. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
