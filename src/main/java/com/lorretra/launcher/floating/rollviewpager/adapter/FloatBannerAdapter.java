/*
 * Feeds floating-ball banners to a looping roll pager and decides what a tap on each one does.
 * Each page is a stretched ImageView loaded by Glide, and hover events are passed to the
 * ItemClickListener without being consumed. A tap reports a click through MarketApi and then takes
 * one of three actions. It opens a store details link, opens the banner's download URL in another
 * app, or, when the package is not installed, hands the banner to DownloadManager as an AppInfo.
 * Activities start through startActivitySafely, which drops null intents and intents that no app
 * handles.
 */
package com.lorretra.launcher.floating.rollviewpager.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.FloatBannerBean;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.floating.rollviewpager.RollPagerView;
import com.lorretra.launcher.point.PointEventUtils;
import com.safedk.android.utils.Logger;

import app.launcher.PackageUtils;
import app.network.MarketApi;

import com.bumptech.glide.Glide;

import java.util.List;

public class FloatBannerAdapter extends LoopPagerAdapter {

    private List<FloatBannerBean.FloatsBean> list;
    private ItemClickListener onItemClick;

    /**
     * Builds a new AppInfo from the banner's name, id, source, download URL, package name and icon
     * URL, for DownloadManager.startDownload.
     */
    private AppBean.AppInfo convert2AppInfo(FloatBannerBean.FloatsBean floatsBean) {
        AppBean.AppInfo app = new AppBean.AppInfo();
        app.setName(floatsBean.getName());
        app.setId(floatsBean.getAppid());
        app.setFrom(floatsBean.getAppfrom());
        app.setDownloadUrl(floatsBean.getDownloadurl());
        app.setPackageName(floatsBean.getPackagename());
        app.setIconUrl(floatsBean.getIconurl());
        return app;
    }

    /**
     * For a package that is not installed, getPackageInfo throws NameNotFoundException, which
     * leaves the result false. The package manager comes from the running Launcher instance.
     */
    private boolean isAdApkInstalled(String packageName) {
        PackageManager packageManager = Launcher.getInstance().getPackageManager();
        boolean isInstalled = false;
        try {
            if (packageManager.getPackageInfo(packageName, 0) != null) {
                isInstalled = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return isInstalled;
    }

    private FloatBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public FloatBannerAdapter(RollPagerView viewPager, List<FloatBannerBean.FloatsBean> list) {
        this(viewPager);
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Indexes the list directly, so position must be a real index below the banner count.
        String imageurl = list.get(position).getImageurl();
        Glide.with(container.getContext()).load(imageurl).into(view);
        view.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (onItemClick != null) {
                    onItemClick.onItemHover(v, event);
                }
                // Returning false leaves the hover event unconsumed, so the view's default hover
                // handling still runs.
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner is read from the shared list at tap time rather than when the page
                // was built.
                FloatBannerBean.FloatsBean floatsBean = list.get(position);
                // With no download URL, the tap opens a market: details link for the package and
                // leaves it to the system to pick the app that handles it.
                if (floatsBean.getDownloadurl() == null) {
                    MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-floatingball", "19",
                            floatsBean.getName(),
                            floatsBean.getPackagename(), floatsBean.getAppid(), "i18n", "-1"));
                    Uri uri = Uri.parse("market://details?id=" + floatsBean.getPackagename());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(container.getContext(), it);
                } else {
                    // For packages accepted by PackageUtils.isAdUrlPackage, the download URL is
                    // opened as a view intent instead of being downloaded. This branch sends the
                    // same report as the branch above.
                    if (PackageUtils.isAdUrlPackage(floatsBean.getPackagename())) {
                        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-floatingball", "19",
                                floatsBean.getName(),
                                floatsBean.getPackagename(), floatsBean.getAppid(), "i18n", "-1"));
                        Uri uri = Uri.parse(floatsBean.getDownloadurl());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivitySafely(container.getContext(), it);
                    } else if (floatsBean.getDownloadurl().startsWith("http:") || floatsBean.getDownloadurl().startsWith("https")) {
                        // An installed package is skipped silently: no report, no download and no
                        // listener call.
                        if (!isAdApkInstalled(floatsBean.getPackagename())) {
                            MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-floatingball", "6", floatsBean.getName(),
                                    floatsBean.getPackagename(), floatsBean.getAppid(), floatsBean.getAppfrom(), "-1"));
                            DownloadManager.getInstance(container.getContext())
                                    .startDownload(convert2AppInfo(floatsBean), "launcher-floatingball");
                            // onItemClicked fires only for taps that started a download, and only
                            // after the download request.
                            if (onItemClick != null) {
                                onItemClick.onItemClicked(v, floatsBean);
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    // Logs the call and starts the activity when an intent is given
    private static void startActivitySafely(Context context, Intent intent) {
        // This log line is written on every call, including calls with a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // An ActivityNotFoundException, for example when no installed app handles a market: URI,
        // is swallowed, so the tap has no effect.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected int getRealCount() {
        return list.size();
    }

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface ItemClickListener {
        void onItemHover(View v, MotionEvent event);

        void onItemClicked(View v, FloatBannerBean.FloatsBean floatsBean);
    }
}
