/*
 * Lays out its CellLayout pages side by side, each a full width apart, and shows one by scrolling
 * to currentPage times the width. bindItems creates pages on demand from each item's screen index
 * and drops an icon into its cell. onInterceptTouchEvent watches each gesture and takes it over
 * once a horizontal move passes the touch slop. From then on, onTouchEvent drags the pages with
 * the finger and, on release, snaps to the next or previous page or back to the current one.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;

/**
 * The home screen's pages (CellLayouts) side by side, one on screen at a time; a horizontal
 * swipe turns to the next or the previous page.
 */
public class Workspace extends ViewGroup implements DropSource {

    private final int touchSlop;
    private int currentPage;
    private float downX;
    private boolean dragging;
    /** The wallpaper behind the pages; Launcher sets it. */
    public WallpaperView wallpaperView;
    /** A copy of the wallpaper kept for drawing over it; dropped when the wallpaper changes. */
    public Bitmap wallpaperCache;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts an icon for each item into its page and cell, adding pages as they are needed. */
    void bindItems(Launcher launcher, List<ShortcutInfo> items, GridSettings grid) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ShortcutInfo item : items) {
            // Pages are added until the item's screen exists. An item on screen 2 with no pages
            // yet creates pages 0, 1 and 2, so items need not arrive in screen order.
            while (getChildCount() <= item.screen) {
                CellLayout page = new CellLayout(getContext());
                page.setGridSize(grid.countX, grid.countY);
                addView(page);
            }
            CellLayout page = (CellLayout) getChildAt(item.screen);
            // Inflated against the page's container so it gets that container's layout params, but
            // not attached; addViewToCell attaches it.
            BubbleTextView icon = (BubbleTextView) inflater.inflate(R.layout.application, page.getShortcutsAndWidgets(), false);
            icon.applyFromShortcutInfo(item, launcher.iconCache, false);
            icon.setOnClickListener(launcher);
            icon.setOnLongClickListener(launcher);
            page.addViewToCell(icon, new CellLayout.LayoutParams(item.cellX, item.cellY, 1, 1));
        }
    }

    /** Draws the workspace again over a changed wallpaper, and each of its pages when asked. */
    public void invalidateWallpaper(boolean pages) {
        invalidate();
        for (int i = 0; pages && i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void snapToPage(int page) {
        // Clamped to 0..pages-1: with 3 pages, 5 becomes 2 and -1 becomes 0, and with no pages the
        // result is 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
    }

    /** True while a swipe between pages is under way. */
    public boolean shouldInterceptTouch() {
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans x from i*width to (i+1)*width, so the scroll offset selects which page
            // is on screen.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Re-applied after every layout, so a width change keeps the current page in view.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dx is measured from downX. onInterceptTouchEvent sets downX on DOWN, and it is set again
        // below if DOWN reaches this method.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The page follows the finger.
                scrollTo((int) (currentPage * getWidth() - dx), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A left swipe (negative dx) beyond the slop goes to the next page and a right one
                // to the previous; snapToPage clamps at the ends. For example, dx -50 with a slop
                // of 16 on page 0 goes to page 1.
                snapToPage(dx < -touchSlop ? currentPage + 1 : dx > touchSlop ? currentPage - 1 : currentPage);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
