/*
 * Starts the snapshot cache listening when the service is created, and hands each binder client a
 * RecentsBinder. RecentsBinder is a TaskStackListener whose only callback with effect,
 * onToggleRecents, opens RecentsActivity in a new task; every other callback is empty.
 */
package com.lorretra.launcher.recents;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.safedk.android.utils.Logger;

import proxy.RecentsProxy.TaskStackListener;
import snapshots.RecentTaskCache;

@TargetApi(30)
public class TouchInteractionService extends Service {

    /**
     * Created during field initialisation, which for a Service happens on the main thread, so
     * posted work runs there.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // From now on the task service reports the snapshots that the recents cards show.
        RecentTaskCache.getInstance().listen();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every onBind call returns a fresh binder object.
        return new RecentsBinder();
    }

    public class RecentsBinder extends TaskStackListener {

        private void launchIntent(Intent intent) {
            safedkStartActivity(TouchInteractionService.this, intent);
        }

        // Instrumented startActivity: logs the call and skips a null intent
        public static void safedkStartActivity(Service service, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            service.startActivity(intent);
        }

        @Override
        public void onToggleRecents() {
            Intent intent = new Intent(TouchInteractionService.this, RecentsActivity.class);
            // NEW_TASK is required because the activity is started from a Service context, not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Posting moves the start onto the handler's thread, whichever thread delivered the
            // callback.
            TouchInteractionService.this.handler.post(() -> {
                launchIntent(intent);
            });

        }

        @Override
        public void onRegionChanged(Region region) {

        }

        @Override
        public void onVisibilityChanged(boolean b) {

        }

        @Override
        public void onInitialize(Bundle bundle) {

        }

        @Override
        public void onStateChanged(int i) {

        }

        @Override
        public void onFlagsChanged(boolean b, boolean b1) {

        }

        @Override
        public void onGesture(boolean b, int i, int i1, boolean b1, boolean b2) {

        }

        @Override
        public void onValuesChanged(int i, int i1) {

        }

        @Override
        public void onBoundsChanged(Rect rect, Rect rect1) {

        }

        @Override
        public void onAvailabilityChanged(boolean b) {

        }

        @Override
        public void onWindowStatusChanged(int i, IBinder iBinder, int i1, int i2, boolean b) {

        }

        @Override
        public void onProgressChanged(float f) {

        }
    }
}
