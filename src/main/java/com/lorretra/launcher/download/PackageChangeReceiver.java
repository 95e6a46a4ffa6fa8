/*
 * Maps each package broadcast to an EventBus message keyed by the package name from the intent's
 * data URI, which DownloadManager uses to finish or reset its tasks.
 */
package com.lorretra.launcher.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretra.launcher.bean.InstallReceiverEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the system's package added / removed broadcasts into InstallReceiverEvents. A replaced
 * package (an update) sends both; only the added half is passed on.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        // The data is a package: URI, so the scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            EventBus.getDefault().post(new InstallReceiverEvent(packageName, "install"));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            EventBus.getDefault().post(new InstallReceiverEvent(packageName, "uninstall"));
        }
    }
}
