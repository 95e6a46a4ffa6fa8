/*
 * Two stateless checks: one asks ConnectivityManager about the active network, the other inspects
 * the Launcher it is given.
 */
package app.launcher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorretra.launcher.Launcher;

/**
 * Checks of the device's state that the launcher waits on.
 */
public abstract class LauncherChecker {

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, which reads as unavailable.
        return info != null && info.isConnected();
    }

    /** True once the launcher is up: created, with its workspace in place. */
    public static boolean isReady(Launcher launcher) {
        // A Launcher whose workspace isn't set yet counts as not ready.
        return launcher != null && launcher.getWorkspace() != null;
    }
}
