/*
 * Defines a broadcast receiver that ignores whatever it receives.
 */
package com.lorretra.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserInitializeReceiver extends BroadcastReceiver {
    /**
     * The body is empty, so each delivered broadcast is dropped without effect.
     */
    public void onReceive(Context context, Intent i) {
    }
}
