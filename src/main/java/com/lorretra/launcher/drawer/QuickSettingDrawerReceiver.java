/*
 * Handles two broadcast actions that open or close the top drawer. With no Launcher instance it
 * stores the request in drawerState (1 for open, 0 for closed); otherwise it resets drawerState to
 * -1 and acts on the drawer at once.
 */
package com.lorretra.launcher.drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretra.launcher.Launcher;

public class QuickSettingDrawerReceiver extends BroadcastReceiver {
    public static int drawerState = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        // A missing extra counts as open.
        boolean isOpen = intent.getBooleanExtra("isTopSlidingDrawerOpen", true);
        if ("top_sliding_drawer_intent_action".equals(action) || "com.lorretra.open_drawer".equals(action)) {
            if (Launcher.getInstance() == null) {
                drawerState = isOpen ? 1 : 0;
            } else {
                drawerState = -1;
                // The drawer's names are inverted: closeDrawer, through autoCloseIfVisible, shows
                // the panel, and onClose hides it.
                if (isOpen) {
                    Launcher.getInstance().topDrawer.autoCloseIfVisible();
                } else {
                    Launcher.getInstance().topDrawer.onClose();
                }
            }
        }
    }
}
