/*
 * Maps each activity's ComponentName to a bitmap drawn at LauncherUtils.iconSize the first time it
 * is asked for, and returns that same bitmap afterwards. All methods share one lock, so the intent
 * lookup can call the ResolveInfo lookup while holding it. remove evicts every entry of a package,
 * so the next request draws its icons again.
 */
package com.lorretra.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Keeps each app's icon, drawn once at the launcher's icon size, by component.
 */
public class IconCache {

    private final Context context;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<>();

    public IconCache(Context context) {
        this.context = context;
    }

    public synchronized Bitmap getIcon(ResolveInfo info) {
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        Bitmap icon = icons.get(component);
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            icon = toBitmap(info.loadIcon(pm), LauncherUtils.iconSize);
            icons.put(component, icon);
        }
        return icon;
    }

    /** The icon of the activity the intent starts; the default app icon when none resolves. */
    public synchronized Bitmap getIcon(Intent intent) {
        // Looks up by the intent's own component; on a miss the package manager resolves the
        // intent, and the result is cached under the resolved activity's component.
        Bitmap icon = icons.get(intent.getComponent());
        if (icon == null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                // The default icon is drawn anew on each call and never cached, so an unresolvable
                // intent is resolved again every time.
                return toBitmap(context.getPackageManager().getDefaultActivityIcon(), LauncherUtils.iconSize);
            }
            icon = getIcon(info);
        }
        return icon;
    }

    public synchronized void remove(String packageName) {
        icons.keySet().removeIf(c -> c.getPackageName().equals(packageName));
    }

    private static Bitmap toBitmap(Drawable drawable, int size) {
        // A BitmapDrawable with a bitmap is scaled with filtering; any other drawable is drawn
        // into a new square ARGB bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), size, size, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }
}
