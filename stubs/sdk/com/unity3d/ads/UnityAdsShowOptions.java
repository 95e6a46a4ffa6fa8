/* Stand-in for the Unity Ads SDK (ad services are not rebuilt): show options, with none set. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
