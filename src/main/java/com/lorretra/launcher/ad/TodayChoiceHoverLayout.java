/*
 * Shows a full-screen overlay promoting one app, with a video or a row of screenshots, its icon,
 * name and description, and a download, launch or pause control. setAdData picks video or image
 * mode and reports a show event when config switch 0 is on. It then fills the views and wires the
 * click handlers, and clearAd fades the overlay out and forgets the app. Passing VISIBLE to
 * setVisibility fades the dim background and the card in. Download events from EventBus refresh
 * the control through setDownloadState, which reads status on a worker thread and applies it on
 * the UI thread. The appInfo field is shared by all of these paths.
 */
package com.lorretra.launcher.ad;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.drawer.DrawerProgressView;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.widgets.CustomVideoView;

import app.ads.AdUtils;

import config.AppConfig;

import app.network.MarketApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.glide.ImageLoader;

import app.launcher.PackageUtils;
import app.launcher.StringUtils;

/**
 * 今日之选悬浮层
 */
public class TodayChoiceHoverLayout extends RelativeLayout {

    /**
     * Card holding the media and the app details. Touches on it that no child consumes end here
     * and never reach the views behind the overlay.
     */
    private LinearLayout adLayout;
    private ImageView iconImageView;
    private TextView nameTextView;
    private TextView descTextView;
    private FrameLayout videoLayout;
    private CustomVideoView videoView;
    /**
     * In video mode, tapping this view closes the overlay through clearAd.
     */
    private View alphaVideoView;
    private TextView replayTextView;
    private RotateLoading rotateLoading;
    private LinearLayout adImageLayout;
    private SearchDetailDownloadButton appBtnState;
    private DrawerProgressView appBtnProgress;

    /**
     * App currently shown. It is null before the first setAdData and after clearAd. setAdData
     * compares its name to skip reloading the same app, and onDownloadEvent passes it to
     * setDownloadState.
     */
    private AppBean.AppInfo appInfo;

    /**
     * Recomputed on every setAdData call from sdkMode. It is passed to the show reports, to the ad
     * click handler and to startDownload. Only the SDK value makes the last report argument "1".
     */
    private String sourceTag = "launcher-today_choice_pop";

    public TodayChoiceHoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        iconImageView = (ImageView) findViewById(R.id.iconImageView);
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        descTextView = (TextView) findViewById(R.id.desTextView);
        videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
        videoView = (CustomVideoView) findViewById(R.id.videoView);
        alphaVideoView = (View) findViewById(R.id.alphaVideoView);
        replayTextView = (TextView) findViewById(R.id.replayTextView);
        rotateLoading = (RotateLoading) findViewById(R.id.rotateLoading);
        adImageLayout = (LinearLayout) findViewById(R.id.adImageLayout);

        appBtnState = (SearchDetailDownloadButton) findViewById(R.id.app_btn_state);
        appBtnProgress = (DrawerProgressView) findViewById(R.id.app_btn_progress);

        // Registered on inflation; unregistered when detached from the window and registered again
        // when attached.
        EventBus.getDefault().register(this);

        // The views must be looked up before the listener below is attached to adLayout.
        super.onFinishInflate();

        // Returning true consumes each event that reaches the card itself.
        adLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Image mode hides the video, its overlay, the replay text and the spinner, and shows the
     * screenshot row.
     */
    private void showImageLayout() {
        videoLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        alphaVideoView.setVisibility(View.GONE);
        replayTextView.setVisibility(View.GONE);
        rotateLoading.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
        adImageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Video mode shows the spinner until the first frame renders. The replay text stays hidden
     * until playback completes.
     */
    private void showVideoLayout() {
        adLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        alphaVideoView.setVisibility(View.VISIBLE);
        rotateLoading.setVisibility(View.VISIBLE);
        replayTextView.setVisibility(View.GONE);
        adImageLayout.setVisibility(View.GONE);
    }

    /**
     * Playback stops before the fade so the sound ends at once. Two 300 ms animations then run
     * together: the dim background fades and the card alpha goes to 0.
     */
    private void hideWithAnimation() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.clearFocus();
        }
        ValueAnimator valueAnimator = ObjectAnimator
                .ofInt(this, "backgroundColor", new int[]{0xcc000000, 0x00000000})
                .setDuration(300);
        // ArgbEvaluator blends each channel separately. Halfway from 0xcc000000 to 0 this gives
        // alpha 0x66. Plain int interpolation of the signed value would give 0xe6000000, which is
        // darker than the start.
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.start();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(adLayout, "alpha", 0f).setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the card is fully transparent it and the video are removed from layout.
                adLayout.setVisibility(View.GONE);
                if (videoView != null) {
                    videoView.clearFocus();
                    videoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This goes through the overridden setVisibility. GONE does not trigger the
                // fade-in.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Replaces any earlier screenshots with one ImageView per URL. Each view wraps its width and
     * fills the row height, and every view after the first gets a 5 px left margin. The caller
     * must pass a non-null array.
     */
    private void loadScreenshots(String[] screenshots) {
        adImageLayout.removeAllViews();
        for (int i = 0; i < screenshots.length; i++) {
            String screenshot = screenshots[i];
            ImageView imageView = new ImageView(Launcher.getInstance());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            if (i != 0)
                layoutParams.leftMargin = 5;
            imageView.setLayoutParams(layoutParams);
            // The placeholder resource is 0, and the launcher activity is used as the
            // image-loading context.
            ImageLoader.loadImageWithPlaceholder(Launcher.getInstance(), imageView, screenshot, 0);
            adImageLayout.addView(imageView);
        }
    }

    /**
     * This mirrors hideWithAnimation, but the card alpha animates from its current value back to
     * 1.
     */
    private void showWithAnimation() {
        ValueAnimator valueAnimator = ObjectAnimator
                .ofInt(this, "backgroundColor", new int[]{0x00000000, 0xcc000000})
                .setDuration(300);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.start();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(adLayout, "alpha", 1f).setDuration(300);
        objectAnimator.start();
    }

    /**
     * The mode depends on the data. An empty video means image mode, which needs at least one
     * screenshot. A video also needs a non-empty screenshot list, and otherwise the overlay is
     * cleared.
     */
    public void setAdData(final AppBean.AppInfo appInfo) {
        if (Launcher.getInstance().sdkMode) {
            sourceTag = "launcher-sdk_pop";
        } else {
            sourceTag = "launcher-today_choice_pop";
        }

        String video = appInfo.getVideo();
        String screenshotsUrl = appInfo.getScreenshotsUrl();
        appInfo.getIconUrl();
        // Splitting drops trailing empty strings, so "a.jpg,b.jpg" gives two URLs but "," gives an
        // empty array, which leads to clearAd below.
        final String[] screenshots = screenshotsUrl == null ? null : screenshotsUrl.split(",");

        // The name check comes after sourceTag is updated. A repeat of the app now shown therefore
        // changes only the tag and leaves the views as they are.
        if (this.appInfo != null) {
            if (this.appInfo.getName().equals(appInfo.getName())) {
                return;
            }
        }
        this.appInfo = appInfo;

        if (TextUtils.isEmpty(video)) {
            // 视频为空则图片
            if (TextUtils.isEmpty(screenshotsUrl)) {
                // clearAd also sets the appInfo field, just assigned above, back to null.
                clearAd();
                return;
            } else {
                if (screenshots == null || screenshots.length <= 0) {
                    clearAd();
                    return;
                }
            }
            // The report branches go in this order. No download URL is labelled "i18n-gp". A
            // package matched by isAdUrlPackage is labelled "i18n-ad", with getFrom() passed in
            // the package position. An http(s) URL that ends in .apk, or any domestic http(s) URL,
            // is labelled with getFrom(). Any other http(s) URL is labelled "i18n-ad". A URL that
            // starts with neither prefix sends no report.
            if (AppConfig.isSwitchOn(0)) {
                // 发送统计
                if (appInfo.getDownloadUrl() == null || TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                    MarketApi.reportHeader(PointEventUtils
                            .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), "i18n-gp", "-1"));
                } else {
                    if (PackageUtils.isAdUrlPackage(appInfo.getPackageName())) {
                        MarketApi.reportHeader(PointEventUtils
                                .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                        appInfo.getFrom(), appInfo.getId(), "i18n-ad", "-1"));
                    } else {
                        if ((appInfo.getDownloadUrl().startsWith("http:") || appInfo.getDownloadUrl().startsWith("https"))) {
                            if (appInfo.getDownloadUrl().endsWith(".apk") || !LauncherApplication.isOverseas) {
                                if (LauncherApplication.isOverseas) {
                                    // This changes the caller's AppInfo, so any later getFrom() on
                                    // it returns "i18n-apk".
                                    appInfo.setFrom("i18n-apk");
                                }
                                MarketApi.reportHeader(PointEventUtils
                                        .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), sourceTag.equals("launcher-sdk_pop") ? "1" : "-1"));
                            } else {
                                MarketApi.reportHeader(PointEventUtils
                                        .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad", "-1"));
                            }
                        }
                    }
                }
            }
            // The layout switches before the images load, so the screenshot row is visible as they
            // arrive.
            showImageLayout();
            loadScreenshots(screenshots);
        } else {
            // 视频
            showVideoLayout();
            // This check runs after showVideoLayout. A video with no screenshots briefly switches
            // to video mode and then fades out.
            if (screenshots == null || screenshots.length <= 0) {
                clearAd();
                return;
            }
            // The white background and the spinner cover the view until the info listener below
            // sees the first rendered frame.
            rotateLoading.start();
            videoView.setBackgroundColor(Color.WHITE);
            if (AppConfig.isSwitchOn(0)) {
                // 发送统计
                if (appInfo.getDownloadUrl() == null || TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                    MarketApi.reportHeader(PointEventUtils
                            .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), "i18n-gp", "-1"));
                } else {
                    if (PackageUtils.isAdUrlPackage(appInfo.getPackageName())) {
                        MarketApi.reportHeader(PointEventUtils
                                .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                        appInfo.getFrom(), appInfo.getId(), "i18n-ad", "-1"));
                    } else {
                        if ((appInfo.getDownloadUrl().startsWith("http:") || appInfo.getDownloadUrl().startsWith("https"))) {
                            if (appInfo.getDownloadUrl().endsWith(".apk") || !LauncherApplication.isOverseas) {
                                if (LauncherApplication.isOverseas) {
                                    appInfo.setFrom("i18n-apk");
                                }
                                MarketApi.reportHeader(PointEventUtils
                                        .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), sourceTag.equals("launcher-sdk_pop") ? "1" : "-1"));
                            } else {
                                MarketApi.reportHeader(PointEventUtils
                                        .getShowHeaderFrom(sourceTag, appInfo.getName(),
                                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad", "-1"));
                            }
                        }
                    }
                }
            }
            // Playback uses the URL returned by the application's video cache rather than the raw
            // video address.
            String s = LauncherApplication.getInstance().getVideoCache().getProxyUrl(video);
            videoView.setVideoPath(s);
            videoView.start();
            // The info listener is attached on each prepare. Only MEDIA_INFO_VIDEO_RENDERING_START
            // is claimed, and every other info code returns false.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                videoView.setBackgroundColor(Color.TRANSPARENT);
                                rotateLoading.stop();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }
            });
            // Playback does not loop. At the end the replay text appears, and tapping it seeks to
            // 0, restarts playback and hides the text again.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    replayTextView.setVisibility(View.VISIBLE);
                }
            });
            alphaVideoView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    clearAd();
                }
            });
            replayTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    videoView.seekTo(0);
                    videoView.start();
                    replayTextView.setVisibility(View.GONE);
                }
            });
        }

        // The icon, name and description are filled the same way in both modes.
        ImageLoader.loadImage(Launcher.getInstance(), iconImageView, appInfo.getIconUrl());
        nameTextView.setText(appInfo.getName());
        if (!LauncherApplication.isOverseas) {// 国内显示大小与下载次数
            String sizeAndCount = StringUtils.formatSizeAndCount(appInfo.getApkSize(),
                    appInfo.getDownloadTimes());
            if (!TextUtils.isEmpty(sizeAndCount)) {
                // The formatter's output is split on three spaces. With "12MB   3000" the text
                // reads size 12MB and count 3000. With fewer than two parts the description keeps
                // its previous text.
                String[] split = sizeAndCount.split("   ");
                if (split.length > 1) {
                    String size = split[0];
                    String count = split[1];
                    descTextView.setText("应用大小: " + size + "     下载次数: " + count + "次");
                }
            }
        } else {
            descTextView.setText(
                    TextUtils.isEmpty(appInfo.getShortDescription()) ? "" : appInfo.getShortDescription());
        }

        // This sets the first state of the control on the UI thread. setDownloadState repeats the
        // same mapping after download events.
        int appStatus = DownloadManager.getInstance(Launcher.getInstance())
                .getAppStatus(appInfo);

        // Downloading shows the progress bar instead of the button.
        if (appStatus != DownloadManager.STATUS_DOWNLOADING) {
            appBtnProgress.setVisibility(View.GONE);
            appBtnState.setVisibility(View.VISIBLE);
            appBtnState.setButtonStatus(appStatus);
            appBtnState.setBackground(getResources().getDrawable(R.drawable.green_btn_selector));
            appBtnState.setTextColor(Color.WHITE);
        } else {
            appBtnProgress.setVisibility(View.VISIBLE);
            appBtnState.setVisibility(View.GONE);
            appBtnProgress.setProcess(DownloadManager.getInstance(Launcher.getInstance())
                    .getAppProgress(appInfo.getPackageName()));
        }

        // Overseas never shows the progress bar. While an app is downloading there, neither the
        // bar nor the button is visible.
        if (LauncherApplication.isOverseas) {
            appBtnProgress.setVisibility(View.GONE);
        }

        appBtnState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overseas clicks go to the ad handler and close the overlay. Domestic clicks use
                // the current status: download or paused starts a download and installed launches
                // the app. Other statuses do nothing here.
                if (LauncherApplication.isOverseas) {
                    AdUtils.handleAdClick(appInfo, sourceTag, -1, false);
                    clearAd();
                } else {
                    // The status is read again at click time, so the action follows the current
                    // download state and not the one from when the overlay was filled.
                    int appStatus1 = DownloadManager.getInstance(Launcher.getInstance())
                            .getAppStatus(appInfo);
                    switch (appStatus1) {
                        case DownloadManager.STATUS_DOWNLOAD:
                        case DownloadManager.STATUS_PAUSED:
                            DownloadManager.getInstance(Launcher.getInstance())
                                    .startDownload(appInfo, sourceTag);
                            break;
                        case DownloadManager.STATUS_INSTALLED:
                            PackageUtils.launchApp(Launcher.getInstance(), appInfo.getPackageName());
                            break;
                    }
                }

                // Each click is reported to the tracker under the app name, in both branches,
                // after any action has been taken.
                Launcher.getInstance().adTracker.onAdClicked(appInfo.getName());
            }
        });

        // Tapping the progress bar pauses the task for this package.
        appBtnProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.getInstance(Launcher.getInstance())
                        .pauseTask(appInfo.getPackageName());
            }
        });
    }

    /**
     * Nulling appInfo lets the next setAdData with the same name load again while the fade-out is
     * still running.
     */
    public void clearAd() {
        hideWithAnimation();
        appInfo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if a subscriber registers twice. The first attach after inflation finds
        // it already registered and skips the call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached, no download events reach this view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE starts the fade-in, and it starts before the visibility changes. Other
        // values are applied directly.
        if (visibility == VISIBLE) {
            showWithAnimation();
        }
        super.setVisibility(visibility);
    }


    /**
     * Runs on the main thread. Events whose source is "market" are ignored. Events with an empty
     * or null source, or any other source, refresh the control for the app shown now, whatever
     * package the event concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMessageEvent event) {
        if (!TextUtils.isEmpty(event.getSource())) {
            if (event.getSource().equals("market")) {
                return;
            }
        }
        setDownloadState(appInfo);
    }

    /**
     * Each call starts a new thread to query status and progress away from the main thread. The
     * widget changes are then posted back through runOnUiThread.
     */
    private void setDownloadState(final AppBean.AppInfo appInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The null check and the reads below all use the captured argument.
                if (appInfo == null) {
                    return;
                }
                final int appStatus = DownloadManager.getInstance(Launcher.getInstance())
                        .getAppStatus(appInfo);
                final int progress = DownloadManager.getInstance(Launcher.getInstance())
                        .getAppProgress(appInfo.getPackageName());
                Launcher.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than downloading shows the green button with that
                        // status. Downloading shows the bar with the progress just read.
                        if (appStatus != DownloadManager.STATUS_DOWNLOADING) {
                            appBtnProgress.setVisibility(View.GONE);
                            appBtnState.setVisibility(View.VISIBLE);
                            appBtnState.setButtonStatus(appStatus);
                            appBtnState.setBackground(getResources()
                                    .getDrawable(R.drawable.green_btn_selector));
                            appBtnState.setTextColor(Color.WHITE);
                        } else {
                            appBtnProgress.setVisibility(View.VISIBLE);
                            appBtnState.setVisibility(View.GONE);
                            appBtnProgress.setProcess(progress);
                        }
                    }
                });
            }
        }).start();
    }
}
