package com.lorretra.launcher.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import floatball.BallStateTask;

public class FloatWindowBroadcastReceiver extends BroadcastReceiver {

    // Each broadcast reaches a new receiver instance: one executor for all, started once and shut
    // down when FloatWindowService is destroyed.
    static ScheduledExecutorService executor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("floating_ball_create_action".equals(intent.getAction())){
            startScheduler();
        }
    }

    private void startScheduler() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(new BallStateTask(), 0, 600, TimeUnit.MILLISECONDS);
        }
    }

}
