/*
 * Derives every field from one ResolveInfo in the constructor: the component from the activity's
 * package and class names, the title from the package manager's label, and the icon from the
 * IconCache. The title is also written into the caller's map, keyed by component, when a map is
 * passed.
 */
package com.lorretra.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.util.Map;

/**
 * One launchable activity as the launcher lists it: its component, title, icon and the intent
 * that starts it. labels, when given, is filled with the title by component.
 */
public class LauncherAppInfo {

    public final ComponentName componentName;
    public final CharSequence title;
    public final Bitmap iconBitmap;
    public final Intent intent;

    public LauncherAppInfo(PackageManager pm, ResolveInfo info, IconCache iconCache,
                           Map<Object, CharSequence> labels) {
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        title = info.loadLabel(pm);
        iconBitmap = iconCache.getIcon(info);
        // NEW_TASK lets the intent start the activity in its own task from outside an activity.
        // RESET_TASK_IF_NEEDED resets an existing task when it is brought to the front, as a
        // home-screen launch does.
        intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (labels != null) {
            labels.put(componentName, title);
        }
    }
}
