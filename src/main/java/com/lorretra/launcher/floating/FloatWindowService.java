/*
 * Each start command sends a broadcast limited to this package, which has the receiver start the
 * shared ball-state scheduler. On destroy, the service hides the floating bar and ball, then shuts
 * that executor down.
 */
package com.lorretra.launcher.floating;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import floatball.FloatingBallManager;

public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null blocks binding, so the service runs only through start calls.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        FloatingBallManager.hideFloatingBar(this);
        FloatingBallManager.hideFloatingBall();
        super.onDestroy();
        if (FloatWindowBroadcastReceiver.executor != null) {
            FloatWindowBroadcastReceiver.executor.shutdown();
            // Clearing the field lets a later create broadcast build and schedule a fresh
            // executor, since the receiver's null check would otherwise skip it.
            FloatWindowBroadcastReceiver.executor = null;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sent on every start; the receiver's null check keeps repeats from adding tasks.
        sendCreateAction();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendCreateAction() {
        Intent intent = new Intent();
        intent.setAction("floating_ball_create_action");
        // Manifest receivers get only explicit broadcasts.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

}
