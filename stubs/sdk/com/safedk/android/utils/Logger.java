/* Stand-in for the SafeDK SDK's logger (the SDK itself is not served): only the member that the
 * project calls, writing to Android's log. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
