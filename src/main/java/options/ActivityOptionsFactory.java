/*
 * Creates fresh basic options each call, with only the splash screen style set.
 */
package options;

import android.app.ActivityOptions;
import android.window.SplashScreen;

/** Builds the options with which a recent task is brought back. */
public class ActivityOptionsFactory {

    /** Basic options whose splash screen shows only the app's colour when iconless, else its icon too. */
    public static ActivityOptions create(boolean iconless) {
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setSplashScreenStyle(iconless ? SplashScreen.SPLASH_SCREEN_STYLE_SOLID_COLOR : SplashScreen.SPLASH_SCREEN_STYLE_ICON);
        return options;
    }
}
