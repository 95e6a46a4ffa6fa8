/*
 * A ViewGroup that gives its whole padded area to one WorkspacePage and sets the page's cell size
 * from the grid counts on every measure. Icons go into the page through addViewToCell, which
 * checks the grid bounds. The remove calls are routed to the page as well, so the page itself is
 * never taken out. setPressedOrFocusedIcon chooses the icon whose outline onDraw paints.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the workspace: a grid of countX by countY equal cells sharing its size. Its only
 * child, a WorkspacePage, holds the icons; the outline of a pressed or focused icon is drawn
 * here, behind it.
 */
public class CellLayout extends ViewGroup {

    /**
     * The counts start at 1, so a measure before setGridSize divides by 1 rather than 0.
     */
    private int countX = 1;
    private int countY = 1;
    private final WorkspacePage page;
    private BubbleTextView pressedOrFocusedIcon;
    private boolean isHotseat;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this line the outline would never be drawn.
        setWillNotDraw(false);
        page = new WorkspacePage(context);
        // Added once here; the overrides below keep the page as the only child.
        addView(page);
    }

    /**
     * Both counts must be at least 1, because onMeasure divides by them. Views already placed keep
     * their cells, even cells that now lie outside the grid.
     */
    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    /** Whether this grid is the hotseat's rather than a workspace page. */
    public void setIsHotseat(boolean isHotseat) {
        this.isHotseat = isHotseat;
    }

    public WorkspacePage getShortcutsAndWidgets() {
        return page;
    }

    /** Adds the view over its cells; false, and not added, when they lie outside the grid. */
    public boolean addViewToCell(View child, LayoutParams lp) {
        // The span has to fit as well: with countX 4, cellX 3 and cellHSpan 2 the right edge is 5,
        // past 4, so the view is refused.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > countX || lp.cellY + lp.cellVSpan > countY) {
            return false;
        }
        page.addView(child, lp);
        return true;
    }

    /** The icons go; the page that holds them stays. */
    @Override
    public void removeAllViewsInLayout() {
        // Routed to the page so that clearing the icons doesn't detach the page, which the
        // superclass's version would do.
        page.removeAllViewsInLayout();
    }

    @Override
    public void removeView(View view) {
        // Same reason: a view passed here lives in the page, not in this layout.
        page.removeView(view);
    }

    void setPressedOrFocusedIcon(BubbleTextView icon) {
        pressedOrFocusedIcon = icon;
        // invalidate makes onDraw run again, so the outline moves to the new icon, or disappears
        // when icon is null.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Integer division drops the remainder: 1082 inner pixels over 4 columns gives 270 per
        // cell and leaves 2 pixels unused.
        page.setCellDimensions(innerWidth / countX, innerHeight / countY);
        // EXACTLY makes the page take the full inner area, whatever its children ask for.
        page.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        // Uses the spec sizes as they are, without any wrap-content handling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The layout box is relative to this view, so r - l and b - t are its width and height,
        // and the page fills the area inside the padding.
        page.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read once into a local so that the checks and the drawing use the same icon.
        BubbleTextView icon = pressedOrFocusedIcon;
        Bitmap outline = icon == null ? null : icon.getPressedOrFocusedBackground();
        if (outline != null) {
            int padding = icon.getPressedOrFocusedBackgroundPadding();
            // The icon's position is relative to the page, so the page's offset is added, and the
            // padding moves the outline up and left so it surrounds the icon. onDraw runs before
            // the children draw, so the outline sits under the icons.
            canvas.drawBitmap(outline, page.getLeft() + icon.getLeft() - padding,
                    page.getTop() + icon.getTop() - padding, null);
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Pressed feedback shows at once, without the tap delay used for scrolling containers.
        return false;
    }

    /** Where a view sits: its first cell and how many cells it spans each way. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        /** A view that stays in its cell. */
        public boolean isFixed;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT only satisfies the superclass; the view's position comes from the cell
            // fields.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
