/*
 * Builds and shows a pop-up ad dialog from an AdInfo2. The ad's main bitmap becomes a fixed-size
 * background, at most one button is placed on it, and a close icon sits near the top right. The
 * constructor runs buildLayout once. If the ad has no main bitmap, no layout and no content view
 * are set. Each button reports a show event through reportShow when it is built, and reports a
 * click through MarketApi.reportHeader when tapped. Every dismiss plays an exit animation and
 * deletes the ad archive and its extracted files.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.point.CommonHeader;
import com.lorretra.launcher.point.PointEventUtils;
import com.safedk.android.utils.Logger;


import app.launcher.DisplayUtils;
import app.launcher.PackageUtils;
import app.network.MarketApi;
import config.AppConfig;

public class AdDialog extends Dialog {
    /**
     * Ad data read by buildLayout, the click handlers and reportShow. setFrom may overwrite its
     * source field while reporting an .apk ad with isOverseas set.
     */
    private AdInfo2 adInfo;
    /**
     * Root view built by buildLayout. It stays null when the ad has no main bitmap, so show and
     * dismiss check it before animating.
     */
    private RelativeLayout mLayout;
    private Animation mAnim;
    private Context mContext;

    public AdDialog(Context context, AdInfo2 adInfo, int themeResId) {
        super(context, themeResId);
        this.adInfo = adInfo;
        mContext = context;
        // Any exception while building is printed and swallowed, so the dialog is still created,
        // possibly with no content view or with only some views added.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Reads the ad's bitmaps and button coordinates and converts pixel values with
     * DisplayUtils.pxToDp. The resulting numbers are passed unchanged to LayoutParams as sizes and
     * margins, and the RelativeLayout is then set as the content view.
     */
    private void buildLayout() {
        Bitmap bitmap = adInfo.getMainBitmap();
        final String url1 = adInfo.getBtn1Url();
        String x1 = adInfo.getBtn1X();
        String y1 = adInfo.getBtn1Y();
        String y2 = adInfo.getBtn2Y();
        String x2 = adInfo.getBtn2X();
        final Bitmap icon = adInfo.getIconNormal();
        final Bitmap icon_disable = adInfo.getIconHover();
        final Bitmap icon_on = adInfo.getIconPress();
        final String btnurl2 = adInfo.getBtn2Url();
        final Bitmap half_btn = adInfo.getIconHoverAlt();     // 第二按钮正常态
        final Bitmap half_btn_disable = adInfo.getIconPressAlt();  // 第二按钮悬停态
        final Bitmap half_btn_on = adInfo.getIconPressBig();  // 第二按钮按下态

        int width, height;
        int px_1_x = 0, px_1_y = 0;
        int px_2_x = 0, px_2_y = 0;
        // Without a main bitmap there is nothing to size the layout by. The method returns before
        // any view, listener or window attribute is set.
        if (bitmap == null) {
            return;
        } else {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        // These two values size both the root layout and the background image, and dp_w also
        // places the close icon.
        int dp_w = DisplayUtils.pxToDp(mContext, width);
        int dp_h = DisplayUtils.pxToDp(mContext, height);

        // values parsed before a failure are kept, the rest stay 0
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a missing coordinate
            // ends up here too. A button's coordinates after its first bad one keep their default of 0.
            px_1_x = DisplayUtils.pxToDp(mContext, Integer.parseInt(x1));
            px_1_y = DisplayUtils.pxToDp(mContext, Integer.parseInt(y1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            px_2_x = DisplayUtils.pxToDp(mContext, Integer.parseInt(x2));
            px_2_y = DisplayUtils.pxToDp(mContext, Integer.parseInt(y2));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        mLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(dp_w, dp_h);
        mLayout.setLayoutParams(mLp);
        ImageView ad_background = new ImageView(mContext);
        ad_background.setImageBitmap(bitmap);
        // FIT_XY stretches the bitmap to fill the dp_w by dp_h box, whatever its aspect ratio.
        ad_background.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(dp_w, dp_h);

        ad_background.setLayoutParams(adLayoutParams);
        mLayout.addView(ad_background);

        // Button 2 takes priority. When its normal bitmap is present, only button 2 is shown and
        // button 1 is never added, even if its bitmap exists too. With neither bitmap, no button
        // is added.
        if (half_btn == null) {
            if (icon != null) {
                int dp_bw = DisplayUtils.pxToDp(mContext, icon.getWidth());
                int dp_bh = DisplayUtils.pxToDp(mContext, icon.getHeight());
                // The configured coordinate is the button's centre, so half the icon size is taken
                // off to get the top-left margin. If pxToDp gives 300 for the x coordinate and 100
                // for the icon width, the left margin becomes 300 - 50 = 250.
                px_1_x = px_1_x - dp_bw / 2;
                px_1_y = px_1_y - dp_bh / 2;
                RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconLayoutParams.setMargins(px_1_x, px_1_y, 0, 0);
                final ImageView iconBtn = new ImageView(mContext);
                iconBtn.setImageBitmap(icon);
                iconBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                iconBtn.setLayoutParams(iconLayoutParams);
                mLayout.addView(iconBtn);

                // Swaps to the hover bitmap on enter and back to the normal one on exit. Returning
                // false leaves the event to other handlers.
                iconBtn.setOnHoverListener(new View.OnHoverListener() {
                    @Override
                    public boolean onHover(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                            iconBtn.setImageBitmap(icon_disable);
                        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                            iconBtn.setImageBitmap(icon);
                        }
                        return false;
                    }
                });
                // Any action other than ACTION_DOWN, including ACTION_MOVE, restores the normal
                // bitmap. Returning false lets the view's own touch handling still deliver the
                // click.
                iconBtn.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            iconBtn.setImageBitmap(icon_on);
                        } else {
                            iconBtn.setImageBitmap(icon);
                        }

                        return false;
                    }
                });

                iconBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // stats is non-null only when isOverseas is true. Every stats.xxx call
                        // below sits behind that same flag, and this keeps them from hitting null.
                        AdInfo stats = null;
                        if (LauncherApplication.isOverseas) {
                            stats = new AdInfo();
                            stats.setUrl(UrlLauncher.createClickId());
                            stats.setSourceName(adInfo.getName());
                            stats.setPlacementId(adInfo.getAid());
                            stats.setBody("-1");
                            stats.setIconUrl("launcher-pop");
                        }

                        // Click routing works in four cases. A null button-1 URL opens the market
                        // details page for the package. An ad-URL package opens through
                        // UrlLauncher.openAdLink. An http or https URL downloads an .apk or opens
                        // the page, but only if the package is not installed. Any other URL only
                        // dismisses.
                        if (adInfo.getBtn1Url() == null) {
                            if (LauncherApplication.isOverseas) {
                                //统计ad点击打开GP
                                CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                        "19", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-gp", "-1", stats.getUrl());
                                MarketApi.reportHeader(content);
                                stats.setTitle("i18n-gp");
                                stats.setPackageName(adInfo.getPkg());
                            } else {
                                //统计ad点击打开GP
                                CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                        "19", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-gp", "-1");
                                MarketApi.reportHeader(content);
                            }
                            // Market details URI built from the ad's package and launched through
                            // safeStartActivity.
                            Uri uri = Uri.parse("market://details?id=" + adInfo.getPkg());
                            safeStartActivity(mContext, new Intent(Intent.ACTION_VIEW, uri));
                        } else if (PackageUtils.isAdUrlPackage(adInfo.getPkg())) {
                            //统计ad点击打开AD
                            if (LauncherApplication.isOverseas) {
                                CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                        "19", adInfo.getName(), adInfo.getFrom(), adInfo.getAid(), "i18n-ad", "-1", stats.getUrl());
                                MarketApi.reportHeader(content);
                                stats.setTitle("i18n-ad");
                                stats.setPackageName(adInfo.getFrom());
                            } else {
                                CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                        "19", adInfo.getName(), adInfo.getFrom(), adInfo.getAid(), "i18n-ad", "-1");
                                MarketApi.reportHeader(content);
                            }
                            UrlLauncher.openAdLink(mContext, adInfo, false, stats);
                        } else if (adInfo.getBtn1Url().startsWith("http:") || adInfo.getBtn1Url().startsWith("https")) {
                            // An installed package skips both the download and the page open, so
                            // the click only records stats and dismisses.
                            if (!PackageUtils.isPackageInstalled(adInfo.getPkg())) {
                                if (adInfo.getBtn1Url().endsWith(".apk")) {
                                    if (LauncherApplication.isOverseas) {
                                        // The source is overwritten on the AdInfo2 itself, so
                                        // later reports from the same object carry "i18n-apk" too.
                                        adInfo.setFrom("i18n-apk");
                                        CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                                "6", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), adInfo.getFrom(), "-1", stats.getUrl());
                                        MarketApi.reportHeader(content);
                                        stats.setTitle("i18n-apk");
                                        stats.setPackageName(adInfo.getPkg());
                                    } else {
                                        CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                                "6", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), adInfo.getFrom(), "-1");
                                        MarketApi.reportHeader(content);
                                    }
                                    // The download gets the whole AdInfo2 and the "launcher-pop"
                                    // source tag.
                                    DownloadManager.getInstance(mContext).startDownload(adInfo, "launcher-pop");
                                } else {
                                    // The page opens before the click is reported. This branch
                                    // uses event code 5, against 6 in the .apk branch and 19 in
                                    // the market and ad-link branches.
                                    UrlLauncher.openUrlInNewTask(mContext, adInfo.getBtn1Url());
                                    if (LauncherApplication.isOverseas) {
                                        CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                                "5", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-ad", "-1", stats.getUrl());
                                        MarketApi.reportHeader(content);
                                        stats.setTitle("i18n-ad");
                                        stats.setPackageName(adInfo.getPkg());
                                    } else {
                                        CommonHeader content = PointEventUtils.getClickHeader("launcher-pop",
                                                "5", adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-ad", "-1");
                                        MarketApi.reportHeader(content);
                                    }
                                }
                            }
                        }

                        // Stats are keyed by package name, or by the ad's name when no branch set
                        // a package name, for example when the package was already installed.
                        if (LauncherApplication.isOverseas) {
                            Launcher.adClickStats.put(TextUtils.isEmpty(stats.getPackageName()) ? stats.getSourceName() : stats.getPackageName(), stats);
                        }
                        // Every button-1 click ends here, whatever branch ran, so the ad files are
                        // deleted after each click.
                        dismiss();
                    }
                });
                // The show event is reported once, while the constructor builds the layout, not
                // when show() is called.
                reportShow(adInfo.getBtn1Url());
            }
        } else {
            // Button 2 is centred on its own coordinates the same way button 1 is, using its
            // normal bitmap's size.
            int dp_bw = DisplayUtils.pxToDp(mContext, half_btn.getWidth());
            int dp_bh = DisplayUtils.pxToDp(mContext, half_btn.getHeight());

            px_2_x = px_2_x - dp_bw / 2;
            px_2_y = px_2_y - dp_bh / 2;
            RelativeLayout.LayoutParams halflayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            halflayoutParams.setMargins(px_2_x, px_2_y, 0, 0);
            final ImageView halfBtn = new ImageView(mContext);
            halfBtn.setImageBitmap(half_btn);
            halfBtn.setScaleType(ImageView.ScaleType.FIT_XY);
            halfBtn.setLayoutParams(halflayoutParams);
            mLayout.addView(halfBtn);
            halfBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing first also deletes the ad files before the URL opens. Unlike
                    // button 1, this click is always reported, whatever isOverseas is set to.
                    dismiss();
                    UrlLauncher.openUrlInNewTask(mContext, btnurl2);

                    // getFrom is passed in both the package and the source positions of the
                    // header, with event code 26.
                    CommonHeader content = PointEventUtils.getClickHeader("launcher-pop", "26",
                            adInfo.getName(), adInfo.getFrom(), adInfo.getAid(), adInfo.getFrom(), "-1");
                    MarketApi.reportHeader(content);
                }
            });

            // Same hover and touch image swapping as button 1, with button 2's three bitmaps.
            halfBtn.setOnHoverListener(new View.OnHoverListener() {

                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        halfBtn.setImageBitmap(half_btn_disable);
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        halfBtn.setImageBitmap(half_btn);
                    }
                    return false;
                }
            });
            halfBtn.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        halfBtn.setImageBitmap(half_btn_on);
                    } else {
                        halfBtn.setImageBitmap(half_btn);
                    }

                    return false;
                }
            });
            // The URL choice in reportShow uses button 2's URL, but the header still carries
            // adInfo's package and source.
            reportShow(adInfo.getBtn2Url());
        }

        // The close icon is 10 dp square. Its left margin is dp_w minus 25 dp converted to pixels,
        // and its top margin is 10 dp.
        ImageView dialog_close = new ImageView(mContext);
        RelativeLayout.LayoutParams close_btn_layout = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(10.0F, mContext), DisplayUtils.dpToPx(10.0F, mContext));
        close_btn_layout.leftMargin = dp_w - DisplayUtils.dpToPx(25.0F, mContext);
        close_btn_layout.topMargin = DisplayUtils.dpToPx(10.0F, mContext);
        dialog_close.setImageResource(R.drawable.cancel);
        dialog_close.setLayoutParams(close_btn_layout);
        mLayout.addView(dialog_close);
        // The only setContentView call, so an ad without a main bitmap leaves the dialog with no
        // content.
        setContentView(mLayout);
        dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        // Enter and exit window animations come from the AdDialogAnim style.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.AdDialogAnim;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Reports a show event only when config switch 0 is on. The header is chosen the way button
     * 1's click chooses it: a null URL gives i18n-gp with the package, an ad-URL package gives
     * i18n-ad with the source, and an http or https URL gives the .apk or page case. Unlike the
     * click path, it does not check whether the package is installed.
     */
    private void reportShow(String url) {
             if (AppConfig.isSwitchOn(0)) {
                if (url == null) {
            //统计ad内容出现在main页
            CommonHeader content = PointEventUtils.getShowHeaderFrom("launcher-pop",
                    adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-gp");
            MarketApi.reportHeader(content);
                } else if (PackageUtils.isAdUrlPackage(adInfo.getPkg())) {
            //统计ad内容出现在main页
            CommonHeader content = PointEventUtils.getShowHeaderFrom("launcher-pop",
                    adInfo.getName(), adInfo.getFrom(), adInfo.getAid(), "i18n-ad");
            MarketApi.reportHeader(content);
                } else if (url.startsWith("http:") || url.startsWith("https")) {
                    if (url.endsWith(".apk")) {
                        if (LauncherApplication.isOverseas) {
                            // Setting the source at show time means the later click reports carry
                            // "i18n-apk" too.
                            adInfo.setFrom("i18n-apk");
                        }
                        CommonHeader content = PointEventUtils.getShowHeaderFrom("launcher-pop",
                                adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), adInfo.getFrom());
                        MarketApi.reportHeader(content);
                    } else {
                        if (LauncherApplication.isOverseas) {
                            CommonHeader content = PointEventUtils.getShowHeaderFrom("launcher-pop",
                                    adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), "i18n-ad");
                            MarketApi.reportHeader(content);
                        } else {
                            CommonHeader content = PointEventUtils.getShowHeaderFrom("launcher-pop",
                                    adInfo.getName(), adInfo.getPkg(), adInfo.getAid(), adInfo.getFrom());
                            MarketApi.reportHeader(content);
                        }
                    }
                }
            }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs right after the animation starts, so the window closes without
        // waiting for the animation to end.
        mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.free_dialog_dimiss);
        if (null != mLayout) {
            mLayout.startAnimation(mAnim);
        }
        // 退出的适合删除广告相关文件
        ArchiveAdReader.archive().delete();
        // Runs on each dismiss, whether from a button, the close icon or a touch outside, and
        // always before super.dismiss.
        ArchiveAdReader.deleteExtracted();
        super.dismiss();
    }

    @Override
    public void show() {
        // A touch outside the dialog closes it through dismiss. The show animation runs only when
        // a layout was built.
        setCanceledOnTouchOutside(true);
        mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.free_dialog_show);
        if (null != mLayout) {
            mLayout.startAnimation(mAnim);
        }
        super.show();
    }


}
