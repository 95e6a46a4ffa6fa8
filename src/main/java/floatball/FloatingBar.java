/*
 * Builds the floating ball's panel from its layout and wires each button to report a click point
 * before it acts. Results of the speed-up and of the wallpaper command come back as messages to a
 * main-thread handler. The server's banners are loaded once, when the panel is built. While the
 * panel is shown, FloatingBallManager.progressLocked is held true from a speed-up tap until its
 * result arrives or the panel is released, and show() turns on outside-touch reporting so that a
 * tap anywhere else closes the panel.
 */
package floatball;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.FloatBannerBean;
import com.lorretra.launcher.floating.rollviewpager.RollPagerView;
import com.lorretra.launcher.floating.rollviewpager.adapter.FloatBannerAdapter;
import com.lorretra.launcher.point.ModuleConstant;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.view.ClearView;

import app.launcher.MarketIntentLauncher;
import app.network.MarketApi;
import app.wallpaper.WallpaperHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The panel a tap on the floating ball opens beside it: speed-up (kills the background processes
 * and shows the memory it freed), wallpaper change through the host agent, export, the market and
 * the server's banners. A touch outside it closes it.
 */
public class FloatingBar extends FrameLayout {

    /**
     * The static sizes are set by the most recent constructor and read by show and hide for the
     * slide distance. They stay zero until a panel has been built.
     */
    public static int barWidth;
    public static int barHeight;

    private final RollPagerView banner;
    private final View result;
    private final TextView freed;
    private final ClearView clearView;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The freed amount in msg.obj fills the string resource. The lock is released before
            // setProgress, so the ball shows the new memory usage.
            if (msg.what == 17) { // speed-up done, obj = MB freed
                freed.setText(getContext().getString(R.string.xyf_memory_free, msg.obj));
                result.setVisibility(VISIBLE);
                clearView.start();
                FloatingBallManager.progressLocked = false;
                FloatingBallManager.setProgress(MemoryUsage.getMemoryUsage(getContext()));
            } else if (msg.what == 36868) { // the host agent is unreachable
                Toast.makeText(getContext(), R.string.xyf_set_fail, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public FloatingBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.floating_bar, this);
        barWidth = getResources().getDimensionPixelSize(R.dimen.xyf_floting_big_width);
        barHeight = getResources().getDimensionPixelSize(R.dimen.xyf_floting_big_height);
        banner = findViewById(R.id.bar_banner);
        result = findViewById(R.id.bar_result);
        freed = findViewById(R.id.bar_freed);
        clearView = findViewById(R.id.bar_clear);
        findViewById(R.id.bar_speed_up).setOnClickListener(v -> {
            report(ModuleConstant.LAUNCHER_FLOATINGBALL_SPEEDUP);
            // Locks the ball's progress while the clean-up runs. The lock is cleared when the
            // result message arrives or release() is called.
            FloatingBallManager.progressLocked = true;
            WallpaperHelper.cleanMemoryWithResult(getContext(), handler);
        });
        findViewById(R.id.bar_wallpaper).setOnClickListener(v -> {
            report(ModuleConstant.LAUNCHER_FLOATINGBALL_CHANGE);
            WallpaperHelper.sendSetWallpaperCommand(handler);
        });
        findViewById(R.id.bar_export).setOnClickListener(v -> {
            report(ModuleConstant.LAUNCHER_FLOATINGBALL_EXPORT);
            Launcher.getInstance().exportFile();
        });
        findViewById(R.id.bar_market).setOnClickListener(v -> {
            report(ModuleConstant.LAUNCHER_FLOATINGBALL_MARKET);
            MarketIntentLauncher.openMarketHome(getContext());
        });
        MarketApi.loadFloatBanner(new Callback<FloatBannerBean>() {
            @Override
            public void onResponse(Call<FloatBannerBean> call, Response<FloatBannerBean> response) {
                FloatBannerBean bean = response.body();
                if (bean != null && bean.getFloats() != null && !bean.getFloats().isEmpty()) {
                    // Posting to the main-thread handler keeps banner setup on the main thread. It
                    // also means release() drops the setup if it is still pending. A null body or
                    // an empty list leaves the banner area untouched, and so does a failure.
                    handler.post(() -> showBanners(bean));
                }
            }

            @Override
            public void onFailure(Call<FloatBannerBean> call, Throwable t) {
            }
        });
    }

    private static void report(String module) {
        MarketApi.reportHeader(PointEventUtils.getClickHeader(module, "-1"));
    }

    /** cycletime is the seconds a banner stays; hovering a banner holds it. */
    private void showBanners(FloatBannerBean bean) {
        FloatBannerAdapter adapter = new FloatBannerAdapter(banner, bean.getFloats());
        adapter.setOnItemClick(new FloatBannerAdapter.ItemClickListener() {
            @Override
            public void onItemHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    banner.pause();
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    banner.resume();
                }
            }

            @Override
            public void onItemClicked(View v, FloatBannerBean.FloatsBean floatsBean) {
            }
        });
        banner.setAdapter(adapter);
        // The server gives cycletime in seconds and the pager wants milliseconds, so a cycletime
        // of 5 becomes 5000.
        banner.setPlayDelay(bean.getCycletime() * 1000);
    }

    /** Slides in from the side the ball is on, and from then on hears touches outside it. */
    public void show(boolean onLeftSide) {
        // The outside-touch flag can be set only when the panel sits in its own window with
        // WindowManager parameters. Without that flag, ACTION_OUTSIDE never reaches onTouchEvent
        // and the panel cannot close itself.
        if (getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
        // Starts one panel width off to the ball's side and slides to 0. With barWidth 300 on the
        // left side, it moves from -300 to 0 over 200 ms.
        ObjectAnimator.ofFloat(this, "translationX", onLeftSide ? -barWidth : barWidth, 0).setDuration(200).start();
    }

    public void hide(Animator.AnimatorListener listener, boolean onLeftSide) {
        // The reverse of show. The caller's listener hears when the slide ends, which is the point
        // at which the panel can be removed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, onLeftSide ? -barWidth : barWidth);
        animator.addListener(listener);
        animator.setDuration(200).start();
    }

    public void release() {
        // Drops pending results and banner posts so that none of them touches the panel after it
        // is gone. It also unlocks the ball's progress in case a speed-up never answered.
        handler.removeCallbacksAndMessages(null);
        FloatingBallManager.progressLocked = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatingBallManager.hideFloatingBar(getContext());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
