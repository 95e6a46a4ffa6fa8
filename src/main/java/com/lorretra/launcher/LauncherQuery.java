/*
 * Builds a MAIN intent with the LAUNCHER category and asks the package manager which activities
 * resolve it, optionally limited to a single package.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Asks the package manager for launchable activities (MAIN / LAUNCHER).
 */
public final class LauncherQuery {

    private LauncherQuery() {
    }

    /** The launchable activities of one package, or of every package when packageName is null. */
    public static List<ResolveInfo> queryLaunchers(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // Flags 0 asks for no extra match options; the result is the package manager's list as it
        // stands.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
