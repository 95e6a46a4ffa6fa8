/*
 * Exercises the floating ball, its bar and the promo window on a Robolectric-built Launcher. The
 * device has overlay permission, 4096 MiB total and 1024 MiB free memory, and local market and
 * host-agent servers. Setup clears FloatingBallManager's cached windows and layout params, builds
 * the Launcher, takes the FloatWindowService intent it starts and runs that service by hand. Tests
 * find the overlay windows among the shadow window manager's added views, drive them with
 * synthetic touches, and advance the main looper so animations and posted work finish. Teardown
 * re-enables the switch and hides the ball, since the manager's statics outlive each test.
 */
package com.lorretra.launcher;

import static com.lorretra.launcher.NetworkTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.floating.FloatWindowService;
import com.lorretra.launcher.floating.rollviewpager.RollPagerView;
import com.lorretra.launcher.server.HostAgent;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ads.NativeAdManager;
import app.ads.UrlLauncher;
import floatball.FloatWindowSwitch;
import floatball.FloatingBallManager;
import floatball.FloatingBallView;
import floatball.FloatingBar;
import floatball.PromoWindow;

/** The floating ball and bar, from the Launcher's start with the overlay permission granted. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {

    /**
     * Host agent whose received commands show what the bar asked for, such as setWallpaper.
     */
    private static HostAgent host;
    private Launcher launcher;
    /**
     * Controller of the service the Launcher asked to start; the first test destroys it.
     */
    private ServiceController<FloatWindowService> service;

    @BeforeClass
    public static void servers() {
        // The market server is started but not kept; only the host agent's commands are read.
        LocalServer.market();
        host = LocalServer.hostAgent();
    }

    @Before
    public void startLauncher() throws Exception {
        // One sandbox runs all tests: the manager's windows and cached window manager are those of
        // an earlier Launcher, as after a restart of the process they would not be.
        for (String name : new String[] {"windowManager", "smallBall", "floatingBar", "ballParams", "barParams"}) {
            DownloadTest.setStatic(FloatingBallManager.class, name, null);
        }
        // A device answers the moved ANDROID_ID key of Settings.System (the click reports' id).
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowSettings.setCanDrawOverlays(true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        // Sizes are in MiB through << 20. Used memory is (4096 - 1024) / 4096 = 75%, which the
        // ball draws as the text 75 followed by %.
        shadowOf(activityManager()).setMemoryInfo(memory);
        // The start-up popup has been closed (AdPopDialog.dismiss).
        FloatWindowSwitch.isPending = true;
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent service = shadowOf(launcher).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), service.getComponent().getClassName());
        // The shadow only records the started service's intent. The test checks that the intent
        // names FloatWindowService, then creates and starts that service itself with start id 1.
        this.service = Robolectric.buildService(FloatWindowService.class, service).create().startCommand(0, 1);
    }

    @After
    public void hideBall() {
        // Restores the switch and removes the ball for the next test, as these statics live on
        // between tests.
        FloatWindowSwitch.isPending = false;
        FloatWindowSwitch.setEnabled(true);
        FloatingBallManager.hideFloatingBall();
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T window(Class<T> type) {
        // Returns the first attached window view of the given type, or null when none is attached;
        // a removed window is no longer listed.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(wm);
        for (View v : windows.getViews()) {
            if (type.isInstance(v)) {
                return (T) v;
            }
        }
        return null;
    }

    private static FloatingBallView ball() throws InterruptedException {
        // The ball window may be added later than the service start, so this waits until it is.
        await(() -> window(FloatingBallView.class) != null);
        return window(FloatingBallView.class);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, with meta state 0; x and y are given as view-local
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
        // Idles the main looper so work posted by the touch runs before the caller checks the
        // windows.
        ShadowLooper.idleMainLooper();
    }

    private static void settle() {
        // Advances the main looper clock by one second, enough for the snap and close animations
        // the tests wait out.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private FloatingBar openBar() throws InterruptedException {
        tap(ball());
        FloatingBar bar = window(FloatingBar.class);
        assertNotNull(bar);
        return bar;
    }

    @Test
    public void ballShowsMemoryUseAndFollowsTheSwitchAndTheService() throws Exception {
        View progress = ball().findViewById(R.id.xyf_progress);
        progress.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        progress.layout(0, 0, 80, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        progress.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // The shadow canvas records drawn text in order: first the percentage 75, then the % sign.
        assertEquals("75", drawn.getDrawnTextEvent(0).text);
        assertEquals("%", drawn.getDrawnTextEvent(1).text);

        // The top drawer opens: the switch goes off and the ball goes.
        FloatWindowSwitch.setEnabled(false);
        await(() -> window(FloatingBallView.class) == null);
        // Turning the switch back on shows the ball again; ball() waits for it.
        FloatWindowSwitch.setEnabled(true);
        ball();

        // The service stops: the ball goes and its timer no longer brings it back.
        service.destroy();
        NetworkTest.settle();
        assertNull(window(FloatingBallView.class));
    }

    @Test
    public void draggedBallSnapsToTheNearestEdge() throws Exception {
        FloatingBallView ball = ball();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        int width = launcher.getWindowManager().getDefaultDisplay().getWidth();
        // A tap elsewhere on the ball first: the drag still holds the ball where it was touched.
        touch(ball, MotionEvent.ACTION_DOWN, 20, 20);
        touch(ball, MotionEvent.ACTION_UP, 20, 20);
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        // Window x follows the finger minus where it was pressed: down at 10, moved to width/2+40,
        // so x is width/2+30.
        touch(ball, MotionEvent.ACTION_MOVE, width / 2 + 40, 300);
        assertEquals(width / 2 + 30, params.x);
        touch(ball, MotionEvent.ACTION_UP, width / 2 + 40, 300);
        settle();
        // Released right of the centre, the ball snaps to the right edge, x = width - ball width.
        // The second drag, released left of the centre, snaps it to x = 0.
        assertEquals(width - params.width, params.x);

        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, width / 2 - 40, 300);
        touch(ball, MotionEvent.ACTION_UP, width / 2 - 40, 300);
        settle();
        assertEquals(0, params.x);
        assertTrue(FloatingBallView.isOnLeftSide());
    }

    @Test
    public void tapOpensTheBarAndTapOrTouchOutsideClosesIt() throws Exception {
        FloatingBallView ball = ball();
        FloatingBar bar = openBar();
        // The bar opens at the ball's x, as an application overlay window.
        assertEquals(((WindowManager.LayoutParams) ball.getLayoutParams()).x, ((WindowManager.LayoutParams) bar.getLayoutParams()).x);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) bar.getLayoutParams()).type);
        // Tapping the ball again closes the bar; an ACTION_OUTSIDE touch on the bar closes it too.
        tap(ball);
        settle();
        assertNull(window(FloatingBar.class));

        bar = openBar();
        touch(bar, MotionEvent.ACTION_OUTSIDE, 0, 0);
        settle();
        assertNull(window(FloatingBar.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barSpeedsUpAndRunsItsEntries() throws Exception {
        ActivityManager.RunningAppProcessInfo visible = new ActivityManager.RunningAppProcessInfo("org.example.visible", 1, new String[] {"org.example.visible"});
        visible.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo("org.example.cached", 2, new String[] {"org.example.cached"});
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Two processes: only the cached one is expected to be killed by the speed-up, the visible
        // one is kept.
        shadowOf(activityManager()).setProcesses(Arrays.asList(cached, visible));
        FloatingBar bar = openBar();

        // The display draws the mark (32 dp, at mdpi) at each frame, as a device's does.
        View mark = bar.findViewById(R.id.right_mark);
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        long[] ticked = {0, 0};
        Choreographer.FrameCallback display = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long nanos) {
                frame.eraseColor(0);
                mark.draw(new Canvas(frame));
                // Records the time of the first frame in which the tick's sample pixel at (13, 24)
                // is white.
                if (ticked[0] == 0 && frame.getPixel(13, 24) == Color.WHITE) {
                    ticked[0] = SystemClock.uptimeMillis();
                }
                // Keeps drawing every frame until 4 s after the click, so the frame left behind
                // shows the final state.
                if (SystemClock.uptimeMillis() < ticked[1] + 4000) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        };
        bar.findViewById(R.id.bar_speed_up).performClick();
        // Set after the click and before the callback is posted, so both the 4 s window and the
        // 2.3 s check count from the click.
        ticked[1] = SystemClock.uptimeMillis();
        Choreographer.getInstance().postFrameCallback(display);
        TextView freed = bar.findViewById(R.id.bar_freed);
        await(() -> freed.isShown());
        assertEquals(launcher.getString(R.string.xyf_memory_free, "0"), freed.getText().toString());
        // getBackgroundPackage gives the package last passed to killBackgroundProcesses: the
        // cached process, not the visible one.
        assertEquals("org.example.cached", shadowOf(activityManager()).getBackgroundPackage());
        // The clearing circles play (2.3 s), then the tick is drawn along its path.
        assertTrue(ticked[0] - ticked[1] > 2300);
        // The last drawn frame still shows the tick's pixel white, so the tick stays once drawn.
        assertEquals(Color.WHITE, frame.getPixel(13, 24));

        bar.findViewById(R.id.bar_wallpaper).performClick();
        // The wallpaper entry goes through the host agent, which records a setWallpaper command.
        await(() -> host.commands().contains("setWallpaper"));

        bar.findViewById(R.id.bar_market).performClick();
        Intent market = shadowOf(launcher).getNextStartedActivity();
        // The market entry starts an activity in the com.lorretra.market package.
        assertEquals("com.lorretra.market", market.getComponent().getPackageName());
    }

    @Test
    public void bannerPagerShowsServerBannersAndDownloadsOnClick() throws Exception {
        FloatingBar bar = openBar();
        ViewPager pager = ((RollPagerView) bar.findViewById(R.id.bar_banner)).getViewPager();
        await(() -> pager.getAdapter() != null);
        assertEquals(3000, pager.getAdapter().getCount());
        // The pager starts on the first banner of market-data.json: an APK to download.
        View page = (View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        page.performClick();
        DownloadManager downloads = DownloadManager.getInstance(launcher);
        // Waits until the clicked banner's app leaves status 1, then cancels its task so later
        // tests do not see it.
        await(() -> downloads.getAppStatus("com.example.cloudfiles") != 1);
        downloads.cancelTask("com.example.cloudfiles");
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void promoShowsOnlyWhenItsRulesAllow() throws Exception {
        String url = "https://promo.example/offer";
        // Pending entries are the first eight characters of UrlLauncher.md5 of a URL, so only this
        // URL counts as a pending ad.
        NativeAdManager.getInstance().setPendingAds(List.of(UrlLauncher.md5(url).substring(0, 8)));
        FloatingBallManager.showPromo(launcher, "7", url);
        // The rules are checked one by one: a Google account must exist, the URL must be pending,
        // and a repeat must wait its interval.
        assertNull("no Google account", window(PromoWindow.class));

        // Adds an account of type com.google, which meets the first rule.
        shadowOf(AccountManager.get(launcher)).addAccount(new Account("user@example.com", "com.google"));
        FloatingBallManager.showPromo(launcher, "7", "https://other.example/");
        assertNull("not a pending ad", window(PromoWindow.class));
        FloatingBallManager.showPromo(launcher, "7", url);
        assertNotNull(window(PromoWindow.class));

        FloatingBallManager.removePromoView(launcher);
        // Idles the main looper after removal so the window is gone before the next showPromo,
        // which is then refused as too soon.
        ShadowLooper.idleMainLooper();
        FloatingBallManager.showPromo(launcher, "7", url);
        assertNull("shown less than the interval ago", window(PromoWindow.class));
    }
}
