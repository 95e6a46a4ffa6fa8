/*
 * Shows a full-screen pop-up ad for one AdPopBean.AppBean. showAd converts the bean into an
 * AppInfo, reports the show, sizes the window, lays out the content, starts an optional auto-close
 * timer and then shows the dialog. The content view is inflated once and reused by later showAd
 * calls, while listeners, sizes and images are set again each time. Tapping the background, the
 * close view or the download button, or the timer ending, all end in dismiss.
 * FloatWindowSwitch.isPending is cleared after showing and set on dismiss.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AdPopBean;
import com.lorretra.launcher.bean.AppBean;

import app.launcher.AppBeanConverter;
import floatball.FloatWindowSwitch;
import app.glide.ImageLoader;

/**
 * Ad
 */
public class AdPopDialog extends Dialog implements View.OnHoverListener, View.OnTouchListener {
    private LayoutInflater inflater;
    private View contentView;
    private AdPopBean.AppBean appBean;
    private AppBean.AppInfo appInfo;
    private ImageView downloadButton;
    /**
     * Null until a showAd call with a positive display time; cancelCountDown returns early while
     * it is null.
     */
    private CountDownTimer countDownTimer;

    public AdPopDialog(Context context) {
        this(context, R.style.launcherDialog);
    }

    private AdPopDialog(Context context, int theme) {
        super(context, theme);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        inflater = LayoutInflater.from(context);
        //set a listener for systemui change.when systemui changed,reset our view again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });
        setCanceledOnTouchOutside(true);
    }

    private void startCountDown() {
        // A display time of zero or less means no timer, so the dialog stays until tapped or
        // closed.
        if (appBean.getDisplayTime() <= 0) {
            return;
        }
        // The interval equals the whole duration, so onTick has nothing to do and onFinish fires
        // once after getDisplayTime() seconds. For example, 5 gives 5000 ms.
        countDownTimer = new CountDownTimer(appBean.getDisplayTime() * 1000, appBean.getDisplayTime() * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                cancelCountDown();
                dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * Sizes the dialog window to the display's pixel size and sets stable full-screen layout flags
     * on the launcher activity's decor view.
     */
    private void setFullScreen() {
        //set the view be full screen
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.height = metrics.heightPixels;
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);
        Launcher launcher = Launcher.getInstance();
        launcher.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void renderAd() {
        // The first call inflates and sets the content view. Later calls reuse it and only
        // reassign listeners and layout values.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.launch_ad_pop, null);
            setContentView(contentView);
        }
        RelativeLayout container = contentView.findViewById(R.id.ad_pop_container);
        View close = contentView.findViewById(R.id.ad_pop_close);
        ImageView iconImageView = contentView.findViewById(R.id.ad_pop_icon);
        downloadButton = contentView.findViewById(R.id.ad_pop_download);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCountDown();
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCountDown();
                dismiss();
            }
        });

        //set the iconImageView size
        ViewGroup.LayoutParams params = container.getLayoutParams();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The container is square: half the screen width in landscape and two thirds in portrait.
        // A landscape screen 1920 px wide gives 960 by 960.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = metrics.widthPixels / 2;
        } else {
            params.width = metrics.widthPixels * 2 / 3;
        }
        params.height = params.width;

        //set downloadbutton position
        RelativeLayout.LayoutParams fixLayoutParams = (RelativeLayout.LayoutParams) downloadButton.getLayoutParams();
        // Custom placement applies only when both values are non-zero. They are percentages of the
        // container, so btnX 50 on a 960 container gives a left margin of 480. Otherwise the
        // layout file's params are kept.
        if (appBean.getBtnX() != 0 && appBean.getBtnY() != 0) {
            fixLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fixLayoutParams.leftMargin = params.width * appBean.getBtnX() / 100;
            fixLayoutParams.topMargin = params.height * appBean.getBtnY() / 100;
            fixLayoutParams.setMargins(params.width * appBean.getBtnX() / 100, params.height * appBean.getBtnY() / 100, 0, 0);
            downloadButton.setLayoutParams(fixLayoutParams);
        }
        // The size is set on whichever params object the button now holds. Width is 15/32 of the
        // container and height a third of that, so a 960 container gives 450 by 150.
        fixLayoutParams.width = params.width * 15 / 32;
        fixLayoutParams.height = fixLayoutParams.width / 3;

        //display image
        ImageLoader.loadImageWithPlaceholder(Launcher.getInstance(), iconImageView, appBean.getBgUrl(), 0);

        //display downloadButton
        if (appBean.getBtnNormalBmp() != null) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageBitmap(appBean.getBtnNormalBmp());
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click goes to AdUtils.handleAppClick with the AppInfo converted in
                    // showAd, before the timer is cancelled and the dialog closes.
                    AdUtils.handleAppClick(appInfo, "launcher-sdk_icon_pop");
                    cancelCountDown();
                    dismiss();
                }
            });
            if (appBean.getBtnHoverBmp() != null) {
                downloadButton.setOnHoverListener(this);
            }
            if (appBean.getBtnPressBmp() != null) {
                downloadButton.setOnTouchListener(this);
            }
        } else {
            downloadButton.setVisibility(View.GONE);
        }
    }

    private void cancelCountDown() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    @Override
    public void dismiss() {
        // The flag is set before the window closes. Callers that already cancelled the timer are
        // fine, since cancel runs again harmlessly.
        FloatWindowSwitch.isPending = true;
        cancelCountDown();
        super.dismiss();
    }

    /**
     * Order matters here. appBean and appInfo must be set before renderAd wires the click and
     * startCountDown reads the display time. The show is reported before the dialog appears.
     */
    public void showAd(AdPopBean.AppBean appBean) {
        this.appBean = appBean;
        appInfo = AppBeanConverter.fromPopAd(appBean);
        AdUtils.reportAdShow(appInfo, "launcher-sdk_icon_pop", 0);
        setFullScreen();
        renderAd();
        startCountDown();
        show();
    }

    @Override
    public boolean onHover(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            downloadButton.setImageBitmap(appBean.getBtnHoverBmp());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            downloadButton.setImageBitmap(appBean.getBtnNormalBmp());
        }
        return false;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP change the image, and other actions leave it as it is.
     * Returning false lets the click still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downloadButton.setImageBitmap(appBean.getBtnPressBmp());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            downloadButton.setImageBitmap(appBean.getBtnNormalBmp());
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // isPending is cleared only after super.show has returned.
        FloatWindowSwitch.isPending = false;
    }
}
