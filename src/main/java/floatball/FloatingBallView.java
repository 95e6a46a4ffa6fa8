/*
 * Draggable overlay ball that shows memory usage in a sinking progress view. A press records where
 * the finger landed inside the view, and moves keep that point under the finger, with y clamped
 * between 90dp from the top and 140dp plus the status bar from the bottom. On release, an unmoved
 * touch counts as a tap and opens the bar through FloatingBallManager; otherwise a timer slides
 * the ball 40px per tick to the nearer edge. The window params are shared with FloatingBallManager
 * through setParams, which must be called before the view is positioned or moved.
 */
package floatball;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorretra.launcher.R;
import com.lorretra.launcher.floating.MySinkingView;
import com.lorretra.launcher.point.PointEventUtils;

import java.lang.reflect.Field;

import app.network.MarketApi;
import app.glide.DebounceTimer;
import app.launcher.DisplayUtils;

public class FloatingBallView extends LinearLayout {

    /**
     * Static, taken from the inflated layout in the constructor; FloatingBallManager reads them
     * after building the view to size its window.
     */
    public static int smallWindowWidth;

    public static int smallWindowHeight;

    /**
     * Shared by all instances; 0 means not fetched yet, and it stays 0 and is retried on each call
     * if the lookup fails.
     */
    private static int statusBarHeight;

    private WindowManager windowManager;

    private WindowManager.LayoutParams windowParams;

    private RelativeLayout smallWindowLayout;

    private Context context;

    private MySinkingView progressView;

    /**
     * 按下情况下的横坐标
     */
    private float downX;

    /**
     * 按下情况下的纵坐标
     */
    private float downY;

    /**
     * 当前悬浮球的横坐标
     */
    private float ballX;

    /**
     * 当前悬浮球的纵坐标
     */
    private float ballY;

    /**
     * 按在悬浮球上的XY偏移量距离边界的大小
     */
    private float offsetX;
    private float offsetY;

    /**
     * Nulled by cancelTimers, after which snapToEdge does nothing and touch handling skips them.
     */
    private SlideTimer leftSnapTimer;
    private SlideTimer rightSnapTimer;

    private boolean isTouchDown;

    /**
     * Static, so FloatingBallManager can read the last snapped side even after the view is
     * dropped.
     */
    private static boolean onLeftSide = true;

    /**
     * Each tick moves ballX 40px. Direction 1 stops at ballX = offsetX, which is window x 0; for
     * example, from 300 with offsetX 50 the seventh tick reaches 20 and is clamped to 50.
     * Direction 2 stops when the window's right edge meets the screen width.
     */
    private class SlideTimer extends DebounceTimer {

        private int direction;

        SlideTimer(long totalTime, long countDownInterval, int direction) {
            super(totalTime, countDownInterval);
            this.direction = direction;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            switch (direction) {
                case 1:
                    ballX -= 40;
                    if (ballX <= offsetX) {
                        ballX = offsetX;
                        leftSnapTimer.cancel();
                    }
                    updateWindowPosition();
                    break;
                case 2:
                    ballX += 40;
                    if (ballX >= windowManager.getDefaultDisplay().getWidth() - (smallWindowWidth - offsetX)) {
                        ballX = windowManager.getDefaultDisplay().getWidth() - (smallWindowWidth - offsetX);
                        rightSnapTimer.cancel();
                    }
                    updateWindowPosition();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFinish() {
        }

    }

    public FloatingBallView(Context context) {
        super(context);
        this.context = context;
        // Both timers run with 3000 and 10 as their timing arguments, one for each direction.
        leftSnapTimer = new SlideTimer(3000, 10, 1);
        rightSnapTimer = new SlideTimer(3000, 10, 2);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.floating_ball_small, this);
        smallWindowLayout = (RelativeLayout) findViewById(R.id.small_window_layout);
        smallWindowWidth = smallWindowLayout.getLayoutParams().width;
        smallWindowHeight = smallWindowLayout.getLayoutParams().height;
        progressView = (MySinkingView) findViewById(R.id.xyf_progress);

        View hoverView = findViewById(R.id.hoverView);
        hoverView.setOnHoverListener(new OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent event) {
                if (MotionEvent.ACTION_HOVER_ENTER == event.getAction()) {
                    progressView.setBackground(getResources().getDrawable(R.drawable.float_icon_hover));
                } else if (MotionEvent.ACTION_HOVER_EXIT == event.getAction()) {
                    progressView.setBackground(getResources().getDrawable(R.drawable.float_icon));
                }
                return true;
            }
        });

        // Shows current usage at once, before the first BallStateTask refresh.
        progressView.setPercent(MemoryUsage.getMemoryUsage(context));

        // Cached for the y clamps and refreshed on configuration change.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }

    public static boolean isOnLeftSide() {
        return onLeftSide;
    }

    int screenHeight;

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Compares the ball's centre with the screen's middle. For example, on a 1080 screen a window
     * at x=400 with width 150 has its centre at 475, which is at most 540, so it slides left.
     */
    private void snapToEdge() {
        if (leftSnapTimer == null || rightSnapTimer == null) {
            return;
        }
        if (ballX - offsetX + smallWindowWidth / 2 <= windowManager.getDefaultDisplay().getWidth() / 2) {
            leftSnapTimer.start();
            onLeftSide = true;
        } else {
            rightSnapTimer.start();
            onLeftSide = false;
        }
    }

    private void updateWindowPosition() {
        // A detached view can still get ticks, so the timers are stopped instead of updating a
        // removed window.
        if (!isAttachedToWindow()){
            cancelTimers();
            return;
        }

        // The band is checked on the finger's y, but the middle case subtracts offsetY so the
        // touch point stays under the finger.
        if (ballY < DisplayUtils.dpToPx(90, context)) {
            windowParams.y = DisplayUtils.dpToPx(90, context);
        } else if (ballY > (screenHeight - DisplayUtils.dpToPx(140, context) - getStatusBarHeight())) {
            windowParams.y = screenHeight - DisplayUtils.dpToPx(140, context) - getStatusBarHeight();
        } else {
            windowParams.y = (int) (ballY - offsetY);
        }
        windowParams.x = (int) (ballX - offsetX);
        windowManager.updateViewLayout(this, windowParams);
    }

    /**
     * Resets the window to the small size and makes the layout visible before each move or snap.
     */
    private void restoreSmallWindow() {
        windowParams.width = smallWindowWidth;
        windowParams.height = smallWindowHeight;
        windowManager.updateViewLayout(this, windowParams);
        smallWindowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Irreversible for this instance, since both timers are nulled; FloatingBallManager drops the
     * view afterwards.
     */
    public void cancelTimers() {
        if (rightSnapTimer == null || leftSnapTimer == null) {
            return;
        }
        rightSnapTimer.cancel();
        rightSnapTimer = null;
        leftSnapTimer.cancel();
        leftSnapTimer = null;
    }

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // A y beyond the new height, as after a rotation, is reset to mid-screen before snapping.
        ballY = windowParams.y > screenHeight ? (float) (screenHeight / 2) : windowParams.y;
        snapToEdge();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ignores a second down while one touch is still tracked; isTouchDown is cleared
                // on release, after a drag or a tap.
                if (isTouchDown) {
                    return true;
                }
                isTouchDown = true;
                if (leftSnapTimer != null) {
                    leftSnapTimer.cancel();
                }
                if (rightSnapTimer != null) {
                    rightSnapTimer.cancel();
                }
                // Offsets are the touch point inside the view; raw y has the status bar height
                // subtracted to match the clamps in updateWindowPosition.
                offsetX = event.getX();
                offsetY = event.getY();
                downX = event.getRawX();
                downY = event.getRawY() - getStatusBarHeight();
                ballX = event.getRawX();
                ballY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                ballX = event.getRawX();
                ballY = event.getRawY() - getStatusBarHeight();
                restoreSmallWindow();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs exactly equal coordinates; any move event that changed them, even by
                // 1px, turns the release into a drag that snaps.
                if (downX == ballX && downY == ballY) {
                    isTouchDown = false;
                    onBallClicked();
                } else {
                    restoreSmallWindow();
                    snapToEdge();
                    isTouchDown = false;
                }
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        windowParams = params;
    }

    public void setProgress(float progress) {
        progressView.setPercent(progress);
    }

    /**
     * Message 0 schedules 1 after 2000ms, 1 sends 2 at once, and 2 makes the small layout visible.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
                case 1:
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    smallWindowLayout.setVisibility(VISIBLE);
                    break;
            }
        }
    };

    private void onBallClicked() {
        // Opens or closes the bar, then reports the click.
        FloatingBallManager.showFloatingBar();
        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-floatingball", "-1"));
    }
}
