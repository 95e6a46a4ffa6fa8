/*
 * Adds to ItemInfo only the source component, which callers set directly.
 */
package com.lorretra.launcher;

import android.content.ComponentName;

/**
 * An item that is being added (a widget or a shortcut of another app): the component it comes
 * from.
 */
public class PendingItemInfo extends ItemInfo {

    public ComponentName componentName;
}
