/*
 * Holds the two static flags that BallStateTask combines to decide whether floating is allowed,
 * and starts FloatWindowService when the app config enables it.
 */
package floatball;

import android.content.Context;
import android.content.Intent;

import com.lorretra.launcher.floating.FloatWindowService;

import config.AppConfig;

public abstract class FloatWindowSwitch {

    public static boolean isEnabled = true;

    /**
     * Starts false, so floating stays off until this is set true as well as isEnabled.
     */
    public static boolean isPending = false;

    public static void startFloatService(Context context) {
        if (!AppConfig.isFloatServiceEnabled())
            return;

        Intent i = new Intent(context, FloatWindowService.class);
        context.startService(i);
    }

    public static void setEnabled(boolean bool) {
        isEnabled = bool;
    }

}
