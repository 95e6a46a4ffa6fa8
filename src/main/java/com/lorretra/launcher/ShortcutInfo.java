/*
 * The constructor takes the title and start intent from a LauncherAppInfo and turns the package's
 * system flags into appFlags bits. The other fields start at 0 or false and are set by whoever
 * places the item, as LauncherModel does for onWorkspace.
 */
package com.lorretra.launcher;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

/**
 * An app icon of the home screen: its title, the intent that starts it, and its install and
 * launch state as BubbleTextView and FeaturePopup read them.
 */
public class ShortcutInfo extends ItemInfo {

    /** appFlags: the app was installed by the user, so it can be uninstalled. */
    public static final int DOWNLOADED_FLAG = 1;
    /** appFlags: a system app that was updated. */
    public static final int UPDATED_SYSTEM_APP_FLAG = 2;

    public CharSequence title;
    public Intent intent;
    public int appFlags;
    /** The market's kind of the entry (1007: a mini app); 0 for an installed app. */
    public int kind;
    public boolean onWorkspace;
    public boolean preset;
    public int launchType;
    /** Download state: 3 downloading, 4 paused, 5 installing, 6 installed. */
    public int status;

    public ShortcutInfo(LauncherAppInfo app, ApplicationInfo appInfo) {
        itemType = ITEM_TYPE_APPLICATION;
        title = app.title;
        intent = app.intent;
        // Any non-system app counts as downloaded. An updated system app still carries
        // FLAG_SYSTEM, so it gets only UPDATED_SYSTEM_APP_FLAG, giving appFlags 2.
        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            appFlags |= DOWNLOADED_FLAG;
        }
        if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            appFlags |= UPDATED_SYSTEM_APP_FLAG;
        }
    }

    public Intent getIntent() {
        return intent;
    }

    public Bitmap loadIcon(IconCache iconCache) {
        // The icon is looked up by intent, so it follows the current value of the intent field.
        return iconCache.getIcon(intent);
    }
}
