/*
 * Base class for the panels that TopSlidingDrawer puts in its content frame. After inflation it
 * runs setupViews and then bindViews. The drawer then drives it through initContent, setData,
 * onShow and release, and sets itself as the close listener.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorretra.launcher.bean.FloatImage;

import widget.CloseListener;

public abstract class DrawerContentView extends RelativeLayout {
    /**
     * Null until setCloseLister is called.
     */
    protected CloseListener closeListener;
    public DrawerContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void initContent();

    protected abstract void bindViews();

    protected abstract void setupViews();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
        bindViews();
    }

    public void setCloseLister(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 是否可以关闭，默认不可以，子类可做判断
     * @return 是否可以关闭
     */
    public boolean canClose() {
        // When this returns true, TopSlidingDrawer.openDrawer(true) returns without doing
        // anything.
        return false;
    }

    public abstract void setData(FloatImage.ImagesBean bean);

    public abstract void onShow(FloatImage.ImagesBean bean);

    public abstract void release();
}
