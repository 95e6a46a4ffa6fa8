/*
 * Repeats a small page set many times inside a plain PagerAdapter: getCount multiplies the real
 * count, instantiateItem maps each pager position back with a modulo, and notifyDataSetChanged
 * recentres the pager so there is room in both directions.
 */
package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lorretra.launcher.floating.rollviewpager.RollPagerView;

/**
 * Endless pager over getRealCount() pages: the pager counts LOOPS rounds of them and starts in the
 * middle, so it can be turned either way; getView gets the real index.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 1000;

    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    protected abstract int getRealCount();

    @Override
    public int getCount() {
        // One page or none is shown as is, with no looping. Example: 3 real pages give 3000
        // positions.
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: position 1501 with 3 real pages asks getView for page 1501 % 3 = 1.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Turns the pager back to the first page of the middle round. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (viewPager.getViewPager().getAdapter() == this && getRealCount() > 1) {
            // Example: 3 pages land on 1500, the first real page, with about 1500 positions on
            // each side; the adapter check skips pagers not yet holding this adapter.
            viewPager.getViewPager().setCurrentItem(getRealCount() * (LOOPS / 2), false);
        }
    }
}
