/*
 * contents keeps insertion order; removeItem drops the first equal entry and does nothing when the
 * item is absent.
 */
package com.lorretra.launcher;

import java.util.ArrayList;

/**
 * A folder of the home screen: the app icons it holds.
 */
public class FolderInfo extends ItemInfo {

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public void removeItem(ShortcutInfo item) {
        contents.remove(item);
    }
}
