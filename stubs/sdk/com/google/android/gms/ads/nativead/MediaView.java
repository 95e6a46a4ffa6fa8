/* Stand-in for Google Mobile Ads (ad services are not rebuilt): the view a native ad's media shows
 * in; the stand-in's ads hold none, so it stays empty. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
