/*
 * Routes started-service intents to the running Launcher: export a file, export a shortcut for a
 * package, or handle an app right-click at a screen position. Each action string selects one
 * Launcher method. Nothing happens when there is no Launcher instance, or when the action is empty
 * or unknown.
 */
package com.lorretra.launcher.floating;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorretra.launcher.Launcher;

public class ExportService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                // When no Launcher instance exists, the intent is dropped rather than kept for
                // later.
                if (Launcher.getInstance() == null) {
                    return super.onStartCommand(intent, flags, startId);
                }
                if ("com.lorretra.launcher.export_file".equals(intent.getAction())) {
                    Launcher.getInstance().exportFile();
                } else if ("com.lorretra.launcher.export_shortcut".equals(intent.getAction())) {
                    // packageName is null if the extra is absent, and it is passed on unchanged.
                    String packageName = intent.getStringExtra("packageName");
                    Launcher.getInstance().exportShortcut(packageName);
                } else if ("com.lorretra.launcher.APP_RCLICK".equals(intent.getAction())) {
                    // A missing coordinate defaults to 0, so a missing pair means the top-left
                    // point.
                    int x = intent.getIntExtra("posX", 0);
                    int y = intent.getIntExtra("posY", 0);
                    Launcher.getInstance().onAppRightClick(x, y);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
