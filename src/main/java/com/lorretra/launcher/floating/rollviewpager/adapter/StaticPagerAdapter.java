/*
 * Base pager adapter that creates each position's page once, caches it and reuses it on later
 * instantiations. It calls onBind every time so subclasses can refresh a page that was kept. Pages
 * are never removed from the container.
 */
package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 *静态页面条目
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    private final SparseArray<View> mViews = new SparseArray<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(ViewGroup container, int position);

    /**
     * Does nothing by default. It runs after getView when a page is first created, and on its own
     * at every later instantiation of that position.
     */
    public void onBind(View view, int position) {
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the page view created earlier for this position.
        View view = mViews.get(position);//先获取view，如果有直接onBind
        if (view == null) {
            view = getView(container, position);
            container.addView(view);
            mViews.put(position, view);
        }
        onBind(view, position);
        return view;
    }


    /**
     * Empty, so cached pages stay in the container. This is why instantiateItem adds a view only
     * when it is first created: adding a view that already has a parent throws.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
