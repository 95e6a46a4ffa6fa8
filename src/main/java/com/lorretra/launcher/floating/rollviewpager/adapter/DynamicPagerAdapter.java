/*
 * Base pager adapter that builds a fresh page view on every instantiation and removes it on
 * destroy, so subclasses only supply getView. The view itself is the page key that ViewPager hands
 * back.
 */
package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 适用于动态的页面条目
 * 
 */
public abstract class DynamicPagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取子视图
        View view = getView(container, position);
        // 添加子视图
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroyed pages are not kept, so returning to a position calls getView again.
        container.removeView((View) object);
    }

}
