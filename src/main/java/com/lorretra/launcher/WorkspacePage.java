/*
 * Measures and places each child on a grid of fixed-size cells. The owner sets the cell size
 * through setCellDimensions; until then both are 0 and children measure and lay out at no size.
 * Every child must carry CellLayout.LayoutParams, otherwise the casts in onMeasure and onLayout
 * throw.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The icons of one CellLayout, each sized to and placed over the cells its LayoutParams name.
 */
public class WorkspacePage extends ViewGroup {

    private int cellWidth;
    private int cellHeight;
    /** An icon with its label, from the device profile; the cell itself may be taller. */
    private final int cellContentHeight;

    public WorkspacePage(Context context) {
        super(context);
        // Read once at construction, so LauncherHolder.init must already have run; getInstance
        // returns null before it.
        cellContentHeight = LauncherHolder.getInstance().getGridSettings().cellContentHeight;
    }

    void setCellDimensions(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    public int getCellContentWidth() {
        return cellWidth;
    }

    public int getCellContentHeight() {
        return cellContentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // A child spanning 2x1 cells of 100x120, with 4px margins all round, is measured at
            // exactly 192x112.
            child.measure(
                    MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Cells count from the page's top-left. cellX 3, cellY 1, with 100x120 cells and 4px
            // margins, puts the child's corner at 304,124.
            int x = lp.cellX * cellWidth + lp.leftMargin;
            int y = lp.cellY * cellHeight + lp.topMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
