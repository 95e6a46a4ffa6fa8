package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 *静态页面条目
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    /**
     * Same view-as-key scheme as the dynamic adapter.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(ViewGroup container, int position);

    /**
     * Hook to refresh a reused page; does nothing by default.
     */
    public void onBind(View view, int position) {
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Looks up the child by position, which matches the page only while children are added in
        // position order and never removed.
        View view = container.getChildAt(position);//先获取view，如果有直接onBind
        if (view == null) {
            view = getView(container, position);
            container.addView(view);
        }
        onBind(view, position);
        return view;
    }


    /**
     * Empty on purpose: pages stay attached and are rebound by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
