/* Stand-in for the SafeDK SDK's start hook (the SDK itself is not served): the application calls
 * it before its own onCreate; with no SDK there is nothing to start. */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
