/*
 * Shares one instance. A null activity from ActivityThread gives UNDEFINED without any attribute
 * read.
 */
package options;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.window.SplashScreen;

/**
 * The splash screen style that a running activity's theme asks for (android:windowSplashScreenBehavior):
 * the icon for "icon_preferred", the solid colour otherwise, -1 (undefined) when no running activity has
 * the token.
 */
public class SplashStyleProvider {

    private static final SplashStyleProvider INSTANCE = new SplashStyleProvider();

    public static SplashStyleProvider getInstance() {
        return INSTANCE;
    }

    public int getSplashStyle(IBinder token) {
        Activity activity = ActivityThread.currentActivityThread().getActivity(token);
        if (activity == null) {
            return SplashScreen.SPLASH_SCREEN_STYLE_UNDEFINED;
        }
        // A theme without the attribute reads as 0 and so gets the solid colour.
        TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.windowSplashScreenBehavior});
        // 1 is the attribute's "icon_preferred".
        boolean icon = a.getInt(0, 0) == 1;
        // The styled-attribute array is given back once its one value has been read.
        a.recycle();
        return icon ? SplashScreen.SPLASH_SCREEN_STYLE_ICON : SplashScreen.SPLASH_SCREEN_STYLE_SOLID_COLOR;
    }
}
