/*
 * Auto-advances a wrapped ViewPager from a main-thread Handler: one Runnable turns the page and
 * reposts itself, and every entry point first removes any pending run so only one chain is queued.
 * Attaching to a window or setting an adapter or delay starts the chain, and detaching or pause
 * stops it.
 */
package com.lorretra.launcher.floating.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager: a ViewPager that turns to the next page every play delay while it has more than
 * one page, while it is in a window and not paused.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Stops rescheduling once the adapter has one page or none; only a later resume starts
            // it again.
            if (adapter != null && adapter.getCount() > 1) {
                // Moves forward only, and ViewPager clamps past the last page, so endless play
                // relies on an adapter with many rounds, such as LoopPagerAdapter.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so a LoopPagerAdapter finds itself attached and jumps to its
        // middle round.
        adapter.notifyDataSetChanged();
        resume();
    }

    /** Delay between two pages in milliseconds; 0 or less keeps the current one. */
    public void setPlayDelay(int delay) {
        if (delay > 0) {
            playDelay = delay;
        }
        resume();
    }

    /** Plays while the view is in a window. */
    public void resume() {
        handler.removeCallbacks(nextPage);
        if (isAttachedToWindow()) {
            handler.postDelayed(nextPage, playDelay);
        }
    }

    public void pause() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
