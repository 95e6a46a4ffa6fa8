/*
 * Operations an ad adapter offers: initializing, loading one or many placements with an
 * AdLoadCallback, showing a loaded ad in an Activity, and loading into a RelativeLayout at a given
 * pixel size. k_2 implements a, b, c and e.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdConfig;
import ads.PlacementInfo;
import loader.AdLoadCallback;

import java.util.List;

public interface f_2 {
    void a(Context context, boolean enablePrivacyLog, AdLoadCallback callback);

    void b(Context context, List placements, AdLoadCallback callback);

    void c(Context context, String placementId, AdConfig config, AdLoadCallback callback);

    void e(Activity activity, String adUnitId, String placementId);

    /**
     * The width and height are in pixels, and results go to loadListener.
     */
    void f(Context context, RelativeLayout relativeLayout, PlacementInfo placement,
           int widthInPixels, int heightInPixels, final g_2 loadListener);

    void d(Context applicationContext, PlacementInfo placementData,
           h_2 callback);

    void g(Context applicationContext, PlacementInfo placementData,
           i_2 callback);
}
