/*
 * Tracks connectivity broadcasts in a static flag and hands the first queued item, if any, to
 * ChannelConfig.notifyNetworkChange. Each onReceive sets the flag first and only then calls
 * handlePending.
 */
package com.lorretra.launcher.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import config.ChannelConfig;

import java.util.ArrayList;

import app.launcher.LauncherChecker;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Both fields are static, so every instance of this receiver shares the same queue and the
     * same connection state.
     */
    private static ArrayList pendingItems;
    private static boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        connectivityManager.getActiveNetworkInfo();

        // The flag simply mirrors LauncherChecker.isNetworkAvailable for the given context.
        if (!LauncherChecker.isNetworkAvailable(context)) {
            connected = false;
        } else {
            connected = true;
        }
        handlePending();
    }

    private void handlePending() {
        // A null list returns at once, so no item is handed over and no exception is thrown.
        if (pendingItems == null) return;

        if (pendingItems.size() > 0) {
            // The first pending item is handed over, then a NullPointerException is thrown
            if (connected) {
                // Both branches pass the same first element. The flag does not change which item
                // ChannelConfig receives.
                ChannelConfig.notifyNetworkChange(pendingItems.get(0));
                throw null;
            } else {
                ChannelConfig.notifyNetworkChange(pendingItems.get(0));
                throw null;
            }
        }
    }
}
