/*
 * Shows the first reserved ad in a full-screen dialog, either as a still image or as a video with
 * a cover image and a replay control, and routes its clicks to AdUtils. display sets things up in
 * order: setupFullscreen inflates and sizes the layout, bindViews finds the views and takes
 * AppLists.reservedItems.get(0), and showAd fills them in, sends the show report and attaches
 * click handlers. Clicks on the ad go through onSourceClick, which acts on one channel only. Every
 * close path passes through dismiss, which sets FloatWindowSwitch.isPending first.
 */
package app.ads;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.widgets.CustomVideoView;

import floatball.FloatWindowSwitch;

/**
 * 独立的广告弹窗 Dialog
 */
public class AdPopupDialog extends Dialog {

    private View contentView;
    private LayoutInflater inflater;
    private ImageView adImageView;
    private ImageView coverImageView2;
    private CustomVideoView videoView;
    private View alphaView;
    private TextView replayTextView;

    private LinearLayout adLayout;
    private AdItem ad;
    private TextView appNameTextView;
    private TextView descriptionTextView;
    private ImageView iconImageView;
    private TextView learnMoreTextView;

    /**
     * Uses the searchDialog style from the app resources.
     */
    public AdPopupDialog(Context context) {
        this(context, R.style.searchDialog);
        init(context);
    }

    private AdPopupDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }
    //lorretra 渠道广告的点击处理
    private void onSourceClick( String channel, AppBean.AppInfo appInfo,AdItem ad) {
        // Only the first channel string is handled; it reports the click and closes the dialog.
        // Any other channel does nothing and the dialog stays open.
        switch (channel) {
            case "lorretra":
                AdUtils.handleAdClick(appInfo, "launcher-sdk_pop", 0, false);
                dismiss (); // 关闭广告弹窗
                break;
        }
    }

    //转换成应用bean
    private AppBean.AppInfo toAppInfo(AdItem ad) {
        // Copies download URL, name, icon, display time, package, source, id, bitmap and channel;
        // description, screenshot and video are left unset.
        AppBean.AppInfo appInfo = new AppBean.AppInfo();
        appInfo.setDownloadUrl(ad.getDownloadUrl());
        appInfo.setName(ad.getName());
        appInfo.setIconUrl(ad.getIconUrl());
        appInfo.setDisplayTime(ad.getDisplayTime());
        appInfo.setPackageName(ad.getPackageName());
        appInfo.setFrom(ad.getFrom());
        appInfo.setId(ad.getId());
        appInfo.setIconBitmap(ad.getIconBitmap());
        appInfo.setChannel(ad.getChannel());
        return appInfo;
    }


    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // A Service or Application context has no activity window, so the overlay window type is
        // set for those cases.
        if (context instanceof Service) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (context instanceof Application) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        setCanceledOnTouchOutside(true);
    }

    private void setupFullscreen() {
        // Inflates a new layout on each call, so calling display again replaces the earlier views.
        contentView = inflater.inflate(R.layout.abroad_pop_ad_view, null);
        setContentView(contentView);
        // A tap anywhere on the root view closes the dialog; child views with their own click
        // handlers take their taps first.
        contentView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AdPopupDialog.this.dismiss();
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The window is sized to the full display in pixels.
        params.height = metrics.heightPixels;
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);

        // 主界面布局延伸到状态栏下方
        Launcher.getInstance().getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void bindViews(Context context, View rootView, final String channel) {
        adLayout = rootView.findViewById(R.id.adLayout);
        adImageView = rootView.findViewById(R.id.adImageView);
        coverImageView2 = rootView.findViewById(R.id.coverImageView);
        appNameTextView = rootView.findViewById(R.id.appNameTextView);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);
        iconImageView = rootView.findViewById(R.id.iconImageView);
        learnMoreTextView = rootView.findViewById(R.id.learnMoreTextView);
        videoView = rootView.findViewById(R.id.videoView);
        alphaView = rootView.findViewById(R.id.alphaView);
        replayTextView = rootView.findViewById(R.id.replayTextView);


        adLayout.setVisibility(View.VISIBLE);



        // Only the first reserved item is used. With a null or empty list nothing is bound, and
        // display still shows the bare layout.
        if (AppLists.reservedItems != null && AppLists.reservedItems.size() > 0) {
            ad = AppLists.reservedItems.get(0);
            // showAd branches only on whether this second argument is empty, so any non-empty
            // value selects the video layout.
            if (TextUtils.isEmpty(ad.getVideo())) {
                showAd(ad, "");
            } else {
                showAd(ad, "123");
            }
        }
    }

    /**
     * Empty channel shows the still image and hides every video view; otherwise the video plays
     * over a cover image loaded from the screenshot URL.
     */
    private void showAd(AdItem ad, String channel) {
        if (TextUtils.isEmpty(channel)) {
            super.show();
            adImageView.setVisibility(View.VISIBLE);
            adImageView.setImageBitmap(ad.getIconBitmap());
            videoView.setVisibility(View.GONE);
            coverImageView2.setVisibility(View.GONE);
            alphaView.setVisibility(View.GONE);
            replayTextView.setVisibility(View.GONE);
        } else {
            super.show();
            coverImageView2.setVisibility(View.VISIBLE);
            Glide.with(LauncherApplication.getInstance()).load(ad.getScreenShot())
                    .into(coverImageView2);
            adImageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            alphaView.setVisibility(View.VISIBLE);

            // 视频地址
            videoView.setVideoURI(Uri.parse(ad.getVideo()));
            videoView.start();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        // The cover image stays up until the first video frame is drawn.
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // The cover image stays visible until the first video frame is drawn,
                            // so no black frame shows.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                videoView.setBackgroundColor(0x00000000);
                                coverImageView2.setVisibility(View.GONE);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });

            // When playback ends the replay text appears; tapping it seeks to the start, restarts
            // playback and hides itself.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    replayTextView.setVisibility(View.VISIBLE);
                }
            });

            replayTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.seekTo(0);
                    videoView.start();
                    replayTextView.setVisibility(View.GONE);
                }
            });
        }

        // Text and icon are filled in for both layouts.
        descriptionTextView.setText(ad.getDescription());
        appNameTextView.setText(ad.getName());
        Glide.with(Launcher.getInstance()).load(ad.getIconUrl()).into(iconImageView);

        AppBean.AppInfo appInfo = toAppInfo(ad);

        String channelId = ad.getChannel();
        // With an empty channel or the excluded channel value, no show report is sent and no click
        // handlers are attached, so the ad views do not start a click report.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if ("baidu".equals(channelId)) {
            return;
        }
        // The same "lorretra" check is made in onSourceClick, and each display sends exactly one
        // show report.
        if (ad.getChannel().equals("lorretra")) {
            AdUtils.reportAdShow(appInfo, "launcher-sdk_pop", 0); // 上报广告曝光
        }
        // 为广告弹窗的不同组件设置点击事件监听器
        // 当用户点击“learnMoreTextView”“alphaView”“adImageView”的时候，都会触发广告的点击处理逻辑。
        learnMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSourceClick(channelId, appInfo, ad);
            }
        });
        alphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSourceClick(channelId, appInfo, ad);
            }
        });
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSourceClick(channelId, appInfo, ad);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Cancel, a tap outside and onSourceClick all close through this method, so the flag is
        // set on every close.
        FloatWindowSwitch.isPending = true;
        super.dismiss();
    }


    public void display(String channel) {
        // The order matters: contentView has to exist before bindViews looks up views in it.
        setupFullscreen();
        bindViews(getContext(), contentView, channel);
        show();
    }
}
