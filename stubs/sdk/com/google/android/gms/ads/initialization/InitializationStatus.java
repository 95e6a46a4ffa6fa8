/* Stand-in for Google Mobile Ads (ad services are not rebuilt): the start status, with nothing in it. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
