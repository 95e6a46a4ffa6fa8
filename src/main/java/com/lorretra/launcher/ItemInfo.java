/*
 * A plain mutable model of a home-screen item: itemType holds one of the ITEM_TYPE constants,
 * screen its page and cellX and cellY the cell on that page.
 */
package com.lorretra.launcher;

/**
 * An item of the home screen: its kind and where it sits (page and cell).
 */
public class ItemInfo {

    /** An installed app's launchable activity. */
    public static final int ITEM_TYPE_APPLICATION = 0;
    /** An app the launcher recommends; it carries a corner mark. */
    public static final int ITEM_TYPE_RECOMMEND = 1;

    /** The model's id; -1 for an item the model does not hold. */
    public long id = -1;
    public int itemType;
    public int screen;
    public int cellX;
    public int cellY;
}
