/*
 * Queries every launchable activity, wraps each in a ShortcutInfo, and sorts them by title with
 * the default locale's collator. It then numbers them and spreads them over pages in reading
 * order. The same objects are returned and also kept in a static map by id. All access to that map
 * synchronizes on the map itself, so checkItemInfo can reject an item that is not the instance the
 * model holds.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's items: the package manager's launchable activities in title order, placed
 * page by page over the grid's cells in reading order.
 */
public class LauncherModel {

    /** The items of the last load, by id. */
    private static final Map<Long, ItemInfo> items = new HashMap<>();

    private LauncherModel() {
    }

    public static List<ShortcutInfo> loadWorkspace(Context context, IconCache iconCache, GridSettings grid) {
        PackageManager pm = context.getPackageManager();
        List<ShortcutInfo> apps = new ArrayList<>();
        for (ResolveInfo info : LauncherQuery.queryLaunchers(context, null)) {
            apps.add(new ShortcutInfo(new LauncherAppInfo(pm, info, iconCache, null), info.activityInfo.applicationInfo));
        }
        Collator collator = Collator.getInstance();
        apps.sort((a, b) -> collator.compare(a.title.toString(), b.title.toString()));
        // countX and countY must both be positive, otherwise the division and modulo below throw.
        int perPage = grid.countX * grid.countY;
        synchronized (items) {
            // Each load replaces the previous items. Ids restart at 0, so an id from an older load
            // now names a different item.
            items.clear();
            for (int i = 0; i < apps.size(); i++) {
                ShortcutInfo app = apps.get(i);
                app.id = i;
                // With a 4x5 grid (20 per page), index 23 goes to screen 1, cellX 3, cellY 0.
                // Index 9 goes to screen 0, cellX 1, cellY 2.
                app.screen = i / perPage;
                app.cellX = i % perPage % grid.countX;
                app.cellY = i % perPage / grid.countX;
                app.onWorkspace = true;
                items.put(app.id, app);
            }
        }
        return apps;
    }

    /** Fails when a view is given a copy of a model item: the copy would not follow the model. */
    public static void checkItemInfo(ItemInfo item) {
        synchronized (items) {
            ItemInfo modelItem = items.get(item.id);
            // An id that is not in the map passes; only a different object under a known id fails.
            if (modelItem != null && modelItem != item) {
                throw new IllegalStateException("item " + item.id + " is not the model's own");
            }
        }
    }

    /** True for an icon that starts an app (installed or recommended), not a folder. */
    public static boolean isAppShortcut(ItemInfo item) {
        return item instanceof ShortcutInfo && (item.itemType == ItemInfo.ITEM_TYPE_APPLICATION
                || item.itemType == ItemInfo.ITEM_TYPE_RECOMMEND);
    }
}
