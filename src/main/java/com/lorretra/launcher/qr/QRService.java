/*
 * Routes start requests by action string: the hover-enter action refreshes the QR icons through
 * AppMarketHelper with the application context, and the hover-exit action refreshes the launcher
 * icons. Any other action, or a null intent, does nothing.
 */
package com.lorretra.launcher.qr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.elrenia.AppMarketHelper;

public class QRService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be driven through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("qr_hover_enter_intent".equals(action)) {
                AppMarketHelper.refreshQrIcons(QRService.this.getApplicationContext());
            } else if ("qr_hover_exit_intent".equals(action)) {
                AppMarketHelper.refreshLauncherIcons();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
