/*
 * Manages one overlay ball, the bar it opens and a promo window, all held in static fields and
 * added as application overlays through one cached WindowManager. showFloatingBall builds the ball
 * or re-adds it at the remembered side and height. A tap on the ball calls showFloatingBar, which
 * places the bar 90dp above the ball; the next tap hides it with an animation and removes it once
 * that animation ends. hideFloatingBall removes the bar and the ball, records which half of the
 * screen the ball was on and its y, then drops the view so the next show builds a new one.
 * updateProgress feeds memory usage into the ball, and showPromo opens a promo window only after
 * account, screen-size, whitelist and interval checks pass.
 */
package floatball;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.lorretra.launcher.Launcher;

import java.lang.reflect.Field;

import app.vip.AccountManager2;
import app.ads.AdLauncherManager;
import app.ads.NativeAdManager;
import app.ads.UrlLauncher;
import config.AppConfig;
import app.launcher.DisplayUtils;
import app.stats.AdStatsStore;

public abstract class FloatingBallManager {

    /**
     * Non-null from creation in showFloatingBar until it is removed; showFloatingBar reads
     * non-null as already open and toggles instead of building a second bar.
     */
    public static FloatingBar floatingBar;
    private static FloatingBallView smallBall;

    /**
     * Reused across bar instances; only x and y are recomputed from ballParams on each open.
     */
    public static WindowManager.LayoutParams barParams;
    /**
     * Kept across hide and show so the ball keeps its size; hideFloatingBall reads its x and y to
     * remember where the ball was.
     */
    private static WindowManager.LayoutParams ballParams;

    private static WindowManager windowManager;

    /**
     * True only between showFloatingBar finishing and hideFloatingBar starting, which separates an
     * open bar from one still animating out while floatingBar is non-null.
     */
    private static boolean barShown;

    /* Flag for whether to update the sink progress or not.
     * When set to true, the progress is kept unmodified.
     */
    public static boolean progressLocked;

    private static PromoWindow promoWindow;

    /**
     * Read once when the class loads; the value "1", also the default when the property is unset,
     * enables the ball, and any other value makes BallStateTask skip showing it.
     */
    public static boolean floatingBallEnabled = "1".equals(AppConfig.getProperty("lorretra.floating_ball", "1"));

    public static boolean startOnLeft = true;

    /**
     * -1 means no y has been saved yet, so showFloatingBall centres the ball vertically.
     */
    private static int savedY = -1;

    /**
     * Last usage as a whole percent, so updateProgress redraws only when the percent changes.
     */
    private static int lastProgress = 0;

    /**
     * Stops showPromo from opening a second window; removePromoView clears it.
     */
    public static boolean promoShowing = false;

    /**
     * Does nothing unless showPromo has created promoWindow. Sizes are dp scaled by density,
     * centred horizontally. For example, in portrait at 1080x2340 with density 3 the window is
     * 960x210, x = (1080-960)/2 = 60 and y = 2340-210-120 = 2010. The 45 and 120 bottom margins
     * are raw pixels and are not scaled.
     */
    public static void addPromoView(Context context) {
        if (promoWindow == null) {
            return;
        }
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        WindowManager wm = getWindowManagerOf(context);
        int screenWidth, screenHeight, windowWidth, windowHeight, x, y;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels > dm.heightPixels) { // landscape
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            windowWidth = (int) (728 * dm.density);
            windowHeight = (int) (90 * dm.density);
            x = (screenWidth - windowWidth) / 2;
            y = screenHeight - windowHeight - 45;
        } else {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            windowWidth = (int) (320 * dm.density);
            windowHeight = (int) (70 * dm.density);
            x = (screenWidth - windowWidth) / 2;
            y = screenHeight - windowHeight - 120;
        }
        wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        wlp.format = 1;
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wlp.gravity = Gravity.LEFT | Gravity.TOP;
        wlp.width = windowWidth;
        wlp.height = windowHeight;
        wlp.x = x;
        wlp.y = y;
        wm.addView(promoWindow, wlp);
    }

    /**
     * Hashes the url with UrlLauncher.md5 and compares its first 8 characters with each pending-ad
     * entry, so the hash must be at least 8 characters long. A null hash, or no matching entry,
     * returns false.
     */
    private static boolean matchesWhitelist(String url) {
        String md5 = UrlLauncher.md5(url);
        if (md5 == null) {
            return false;
        }
        for (int i = 0; i < NativeAdManager.getInstance().getPendingAds().size(); i++) {
            String signature = (String) NativeAdManager.getInstance().getPendingAds().get(i);
            if (signature.equals(md5.substring(0, 8))) {
                return true;
            }
        }
        return false;
    }

    public static void showFloatingBar() {
        Launcher launcher = Launcher.getInstance();
        WindowManager windowManager = getWindowManagerOf(launcher);

        // A second tap on the ball closes the bar; one still sliding out was already closed by
        // this tap, as a touch outside it.
        if (floatingBar != null) {
            if (barShown) {
                hideFloatingBar(launcher);
            }
            return;
        }
        if (floatingBar == null) {
            floatingBar = new FloatingBar(launcher);
            // Both branches place the bar at the ball's x and 90dp above its y, so ballParams must
            // already exist; showFloatingBall has to have run. If dpToPx(90) gives 270, a ball at
            // y=800 puts the bar at y=530.
            if (barParams == null) {
                barParams = new WindowManager.LayoutParams();
                barParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                barParams.x = ballParams.x;
                barParams.y = ballParams.y - DisplayUtils.dpToPx(90, launcher);

                barParams.format = 1;
                barParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                barParams.gravity = Gravity.LEFT | Gravity.TOP;
                barParams.width = FloatingBar.barWidth;
                barParams.height = FloatingBar.barHeight;
            } else {
                barParams.x = ballParams.x;
                barParams.y = ballParams.y - DisplayUtils.dpToPx(90, launcher);
            }
            floatingBar.setLayoutParams(barParams);
            windowManager.addView(floatingBar, barParams);
        }

        // Passes the edge the ball last snapped to, as recorded by FloatingBallView.
        floatingBar.show(FloatingBallView.isOnLeftSide());

        // Set only after the bar is added and shown, so the next tap takes the hide branch above.
        barShown = true;
    }

    /**
     * Returns silently when there is no WindowManager or the overlay permission is missing, so
     * BallStateTask will try again on its next run.
     */
    public static void showFloatingBall() {
        Launcher launcher = Launcher.getInstance();
        WindowManager windowManager = getWindowManagerOf(launcher);

        if (windowManager == null)
            return;

        if (!Settings.canDrawOverlays(launcher)) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // A new view is built only after hideFloatingBall has dropped the old one; ballParams
        // keeps its size and flags across views.
        if (smallBall == null) {
            smallBall = new FloatingBallView(launcher);
            if (ballParams == null) {
                ballParams = new WindowManager.LayoutParams();
                ballParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                ballParams.format = PixelFormat.RGBA_8888;
                ballParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                ballParams.gravity = Gravity.LEFT | Gravity.TOP;
                ballParams.width = FloatingBallView.smallWindowWidth;
                ballParams.height = FloatingBallView.smallWindowHeight;
            }
            // Starts on the side recorded by hideFloatingBall: x=0 for the left edge, the full
            // screen width for the right.
            ballParams.x = startOnLeft ? 0 : dm.widthPixels;
            // Without a saved y the ball is centred below the status bar. For example, with a
            // height of 2340, a ball height of 150 and a status bar of 72, y = 1170-75-72 = 1023;
            // if the status bar lookup fails, 20 is used instead.
            ballParams.y = savedY == -1 ? dm.heightPixels / 2 - ballParams.height / 2 - (getStatusBarHeight(launcher) == -1 ? 20 : getStatusBarHeight(launcher)) : savedY;
            smallBall.setParams(ballParams);
        }

        try {
            // An attached ball only gets its layout updated, because adding a view that is already
            // attached makes WindowManager throw; any exception is printed and swallowed.
            if (!smallBall.isAttachedToWindow()) {
                windowManager.addView(smallBall, ballParams);
            } else {
                windowManager.updateViewLayout(smallBall, ballParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the internal status_bar_height dimen id by reflection and converts it to pixels;
     * returns -1 on any failure.
     */
    private static int getStatusBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            int sbar = context.getResources().getDimensionPixelSize(x);
            return sbar;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Caches the first caller's WindowManager in the static field, and every later context reuses
     * it; if the lookup throws, whatever is cached, possibly null, is returned.
     */
    private static WindowManager getWindowManagerOf(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return windowManager;
    }

    public static void removePromoView(final Context context) {
        // Cleared at once so showPromo can open another window; the view removal itself is posted
        // to the launcher's UI thread.
        promoShowing = false;
        Launcher.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindowManagerOf(context).removeView(promoWindow);
            }
        });
        promoWindow = null;
    }

    public static boolean isFloatingShown() {
        // A bar still attached counts as shown, so BallStateTask does not re-show the ball while
        // the bar is open.
        return (smallBall != null && smallBall.isAttachedToWindow()) || (floatingBar != null && floatingBar.isAttachedToWindow());
    }

    /**
     * Removes the bar at once without the hide animation; used when the whole ball goes away.
     */
    public static void removeFloatingBar(Context context) {
        if (floatingBar != null) {
            if (floatingBar.isAttachedToWindow()) {
                getWindowManagerOf(context).removeView(floatingBar);
            }
            floatingBar = null;
        }
    }

    public static void hideFloatingBar(final Context context) {
        if (floatingBar != null) {
            // Cleared before the animation starts, so a tap during the animation closes nothing;
            // floatingBar stays non-null until 10ms after it ends, which makes showFloatingBar
            // return without reopening.
            barShown = false;
            final WindowManager windowManager = getWindowManagerOf(context);

            floatingBar.hide(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because removeFloatingBar may already have removed and
                            // cleared the bar before this delayed removal runs.
                            if (floatingBar != null) {
                                if (floatingBar.isAttachedToWindow()) {
                                    windowManager.removeView(floatingBar);
                                }
                                floatingBar.release();
                                floatingBar = null;
                            }
                        }
                    }, 10);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, FloatingBallView.isOnLeftSide());
        }
    }

    public static void hideFloatingBall() {
        Launcher launcher = Launcher.getInstance();
        if (smallBall != null) {
            // The bar is removed first, without animation, so no bar is left over once the ball is
            // gone.
            removeFloatingBar(launcher);

            WindowManager windowManager = getWindowManagerOf(launcher);

            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);

            // Stops any running slide so no tick moves the view after it is removed; this also
            // nulls the view's timers.
            smallBall.cancelTimers();

            if (smallBall.isAttachedToWindow()) {
                try {
                    windowManager.removeView(smallBall);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Remembers the side by the window's x against half the screen. For example, at width
            // 1080, x=1000 is not below 540, so startOnLeft becomes false.
            startOnLeft = ballParams.x < dm.widthPixels / 2;
            savedY = ballParams.y;
            // Its snap timers are gone: the next show builds a new ball at the saved place.
            smallBall = null;
        }
    }

    /**
     * No-op when no ball exists.
     */
    public static void setProgress(float progress) {
        if (smallBall != null) {
            smallBall.setProgress(progress);
        }
    }

    /**
     * Each check returns before anything is created. Landscape needs a width of at least 800dp and
     * portrait 400dp; for example, 1080px at density 3 is under 400*3 = 1200, so the promo is
     * skipped. The interval is showIntervalMinutes in milliseconds, so 30 minutes needs 1,800,000
     * ms since the last recorded show.
     */
    public static void showPromo(Context context, final String id, final String url) {
        final WindowManager wm = getWindowManagerOf(context);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (!AdLauncherManager.hasGoogleAccount(context)) {
            return;
        }
        if (AccountManager2.isLoggedIn() && AccountManager2.getLevel() > 0) {
            return;
        }
        if (dm.widthPixels > dm.heightPixels) { // landscape
            if (dm.widthPixels < 800 * dm.density) {
                return;
            }
        } else {
            if (dm.widthPixels < 400 * dm.density) {
                return;
            }
        }
        if (!matchesWhitelist(url)) {
            return;
        }
        long lastAdPoped = AdStatsStore.getLastShowTime(context);
        if (System.currentTimeMillis() - lastAdPoped < NativeAdManager.getInstance().showIntervalMinutes * 60 * 1000) {
            return;
        }
        if (!promoShowing) {
            promoShowing = true;
            promoWindow = new PromoWindow(context);
            promoWindow.setData(id, url);
            promoWindow.show();

            // The show time is recorded only when a window was actually opened, which restarts the
            // interval.
            AdStatsStore.saveShowTime(context);
        }
    }

    /**
     * Skipped while progressLocked is set or no ball exists. The usage is truncated to a whole
     * percent: 0.734 and then 0.738 both give 73, so the second call does not redraw.
     */
    public static void updateProgress() {
        Launcher launcher = Launcher.getInstance();if (smallBall != null) {
            if (!progressLocked) {
                float percentage = MemoryUsage.getMemoryUsage(launcher);
                if ((int) (100 * percentage) != lastProgress) {
                    lastProgress = (int) (100 * percentage);
                    smallBall.setProgress(percentage);
                }
            }
        }
    }
}
