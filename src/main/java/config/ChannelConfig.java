/*
 * Logs a network change for an item that was waiting on it, and does nothing more.
 */
package config;

import android.util.Log;

/**
 * Hears of a network change for an item that waited on it (NetworkChangeReceiver hands over the
 * first pending one).
 */
public final class ChannelConfig {

    private ChannelConfig() {
    }

    public static void notifyNetworkChange(Object pendingItem) {
        Log.i("ChannelConfig", "network changed for " + pendingItem);
    }
}
