/*
 * Reads dimension resources and display metrics once, in the constructor, and derives every field
 * from them, so all values stay fixed for the object's life and a change of screen size needs a
 * new instance. The page grid is whatever fits once the hotseat and the search bar are taken off
 * the screen height.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * The device profile: sizes of the workspace's icons and cells, and how many cells a page holds,
 * from the launcher's dimensions and the screen.
 */
public class GridSettings {

    public final int iconSize;
    /** The square an icon is centred in; the label sits below it. */
    public final int cellSize;
    /** The space above the icon inside its cell. */
    public final int iconPaddingTop;
    /** In sp. */
    public final float iconTextSize;
    /** Pixels per 72 units of the popups' design. */
    public final int unit;
    /** What a cell shows: an icon with its one-line label. */
    public final int cellContentHeight;
    /** Twice a cell's content, the height the hotseat keeps (Hotseat.reset). */
    public final int hotseatHeight;
    public final int countX;
    public final int countY;
    /** The hotseat's number of cells, one per workspace column. */
    public final float cellWidth;
    /** Whether the hotseat is a column in portrait; on this profile it is a row. */
    public final boolean transposeGrid;
    private final boolean landscape;

    GridSettings(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        iconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);
        cellSize = res.getDimensionPixelSize(R.dimen.workspace_cell_size);
        // Centres the icon vertically in its cell: e.g. a 96 px cell and a 72 px icon leave 12 px
        // above.
        iconPaddingTop = (cellSize - iconSize) / 2;
        // Pixels divided by scaledDensity give sp: e.g. 36 px at scaledDensity 3 is 12 sp.
        iconTextSize = res.getDimension(R.dimen.workspace_icon_text_size) / dm.scaledDensity;
        unit = iconSize;
        Paint label = new Paint();
        label.setTextSize(res.getDimension(R.dimen.workspace_icon_text_size));
        Paint.FontMetricsInt metrics = label.getFontMetricsInt();
        // Icon height plus one line of label, bottom minus top of the font metrics measured at the
        // label's pixel size.
        cellContentHeight = iconSize + metrics.bottom - metrics.top;
        hotseatHeight = 2 * cellContentHeight;
        // Height left for the pages: the screen minus the hotseat and the search bar.
        int height = dm.heightPixels - hotseatHeight - res.getDimensionPixelSize(R.dimen.search_bar_height);
        // Both counts round down and never fall below 1: e.g. 1080 px wide with 270 px cells gives
        // 4 columns, and a screen narrower than one cell still gives 1.
        countX = Math.max(1, dm.widthPixels / res.getDimensionPixelSize(R.dimen.workspace_cell_width));
        countY = Math.max(1, height / res.getDimensionPixelSize(R.dimen.workspace_cell_height));
        cellWidth = countX;
        transposeGrid = false;
        landscape = dm.widthPixels > dm.heightPixels;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /** The hotseat's cells line up with the workspace's columns, which have no padding. */
    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }
}
