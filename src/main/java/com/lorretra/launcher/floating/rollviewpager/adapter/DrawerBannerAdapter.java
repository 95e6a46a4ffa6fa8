/*
 * Supplies the drawer's banner pages to a looping roll pager. Each page is a stretched ImageView
 * whose picture Glide loads from the banner's image URL. A tap goes to the registered
 * BannerClickListener with the banner, its index and the source tag "launcher-drawer_banner".
 * showStatistics reports a display event under the same tag for a given position.
 */
package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.BannerEntity;
import com.lorretra.launcher.floating.rollviewpager.RollPagerView;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.R;

import com.bumptech.glide.Glide;

import java.util.List;

import config.AppConfig;

import app.network.MarketApi;

public class DrawerBannerAdapter extends LoopPagerAdapter {

    private List<BannerEntity.BannersBean> list;
    private BannerClickListener bannerClick;

    /**
     * Called only through the public constructor, so every instance is given its banner list.
     */
    private DrawerBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public DrawerBannerAdapter(RollPagerView viewPager, List<BannerEntity.BannersBean> list) {
        this(viewPager);
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Indexes the list directly, so position must lie in 0..size-1. The placeholder drawable
        // shows until the image arrives, and the load goes through the application context.
        Glide.with(LauncherApplication.getAppContext()).load(list.get(position).getImageUrl())
                .placeholder(R.drawable.xy_loading_re).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages were built still
                // receives taps; with none set, taps are ignored.
                if (bannerClick != null) {
                    bannerClick.onBannerClick(list.get(position), position, "launcher-drawer_banner");
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }

    public void setBannerClick(BannerClickListener bannerClick) {
        this.bannerClick = bannerClick;
    }

    public void showStatistics(int position) {
        // Reports only when AppConfig.isEnabled(0) is true. The position is wrapped by the list
        // size, so a looping position works: with 3 banners, position 7 reports banner 1. The list
        // must not be empty.
        if (AppConfig.isEnabled(0)) {
            MarketApi.reportHeader(PointEventUtils.getShowHeader("launcher-drawer_banner", list.get(position % list.size())));
        }
    }

    public interface BannerClickListener {
        void onBannerClick(BannerEntity.BannersBean drawerBean, int position, String exposureSource);
    }

}
