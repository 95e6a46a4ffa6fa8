/*
 * Starts the Launcher activity against the local market server and drives its top sliding drawer
 * by touching the handle, clicking page buttons and sending broadcasts. It then checks which page
 * opens, what that page loads, and how the float images' show limits and weights pick it.
 * onDataLoaded replaces the drawer's images directly, so each test sets the images it needs after
 * start has waited for the server's own. A page is read as the first child of the drawer's
 * content: ui mode 0 gives the GoogleDrawerView with its game and app tabs, and ui mode 1 a web
 * page in a ProgressWebView. Most steps end in SearchTest.waitFor, because the drawer's animations
 * and the server's replies finish later.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.launcher.bean.FloatImage;
import com.lorretra.launcher.drawer.GoogleDrawerView;
import com.lorretra.launcher.drawer.TopSlidingDrawer;
import com.lorretra.launcher.view.ProgressWebView;

import java.time.Duration;
import java.util.Arrays;

import floatball.FloatWindowSwitch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The top sliding drawer, from the Launcher's start: its pages, lists, limits and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private Launcher launcher;
    private TopSlidingDrawer drawer;

    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    @Before
    public void start() throws Exception {
        // Clears the download manager singleton and the FileProvider cache as DownloadTest does,
        // since rows on the Google page start downloads.
        DownloadTest.newApplication();
        // setup runs create, start and resume, and visible attaches the window, without which
        // isShown could never turn true.
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        drawer = launcher.topDrawer;
        // The server's float images and their bitmaps arrive: the handle shows.
        SearchTest.waitFor(() -> drawer.getHandle().isShown());
    }

    /**
     * url names both the page path and the icon file. A ready 8 by 8 bitmap is set alongside
     * imageurl. rate is the pick weight and showLimit the number of opens allowed.
     */
    private static FloatImage.ImagesBean image(String url, int uiMode, int rate, int showLimit) {
        FloatImage.ImagesBean image = new FloatImage.ImagesBean();
        image.setActivityUrl(LocalServer.market().baseUrl() + "page/" + url);
        image.setImageurl(LocalServer.market().baseUrl() + "icons/" + url + ".png");
        image.setUiMode(uiMode);
        image.setRate(rate);
        image.setShowLimit(showLimit);
        image.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return image;
    }

    private View page() {
        return ((ViewGroup) drawer.getContent()).getChildAt(0);
    }

    private void tapHandle() throws InterruptedException {
        dragHandle(0);
        SearchTest.waitFor(() -> drawer.isOpened() && drawer.getContent().isShown());
    }

    /** Takes the handle where it is (at the top edge, or under the open page) and moves it by dy. */
    private void dragHandle(float dy) {
        View handle = drawer.getHandle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the handle out
        // The handle's centre in the drawer's coordinates, read after the idle above so that left,
        // top, width and height are set.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = handle.getTop() + handle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one down time and are spaced 25 ms apart. With dy 0 the sequence
        // is a tap that opens the drawer; otherwise it is a drag by dy.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private void close(int button) throws InterruptedException {
        page().findViewById(button).performClick();
        SearchTest.waitFor(() -> !drawer.isOpened() && !drawer.getContent().isShown());
    }

    private String loadedUrl() {
        return shadowOf((ProgressWebView) page().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void handleOpensThePickedPageClosesAndKeepsTheShowLimits() throws Exception {
        tapHandle();
        assertFalse(FloatWindowSwitch.isEnabled); // the floating ball stays off while it is open
        // The Google page and the web page close through different buttons, and either may come
        // from the server's own images.
        close(page() instanceof GoogleDrawerView ? R.id.xyl_drawer_back2 : R.id.btn_close);
        assertTrue(FloatWindowSwitch.isEnabled);

        // Limit 0 never shows, whatever its weight; a negative limit shows every time.
        drawer.onDataLoaded(1, 1, Arrays.asList(image("never", 1, 100, 0), image("always", 1, 1, -1)));
        // Runs twice, so the negative limit is shown not to be used up by the first open.
        for (int i = 0; i < 2; i++) {
            tapHandle();
            assertTrue(loadedUrl().endsWith("page/always"));
            close(R.id.btn_close);
        }
        // A limit of 1 shows once; the drawer goes when its last image is used up, and the count
        // holds after a restart.
        drawer.onDataLoaded(1, 1, Arrays.asList(image("once", 1, 1, 1)));
        tapHandle();
        // Clicked directly instead of through close, and the assert then checks the whole drawer
        // rather than only its content.
        page().findViewById(R.id.btn_close).performClick();
        assertFalse(drawer.isShown());
        // start() builds a new Launcher. With weights 1000 to 1, once would win nearly every pick,
        // so seeing always proves its used-up count survived the restart.
        start();
        drawer.onDataLoaded(1, 1, Arrays.asList(image("once", 1, 1000, 1), image("always", 1, 1, -1)));
        tapHandle();
        assertTrue(loadedUrl().endsWith("page/always"));
    }

    @Test
    public void aUsedUpImageLeavesTheOthersAndTheLastOneTakesTheHandle() throws Exception {
        // Whichever the weights pick first, "once" shows once and the drawer goes on with "always".
        drawer.onDataLoaded(1, 1, Arrays.asList(image("always", 1, 1, -1), image("once", 1, 1, 1)));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            tapHandle();
            // Keeps only the last path segment, so a URL ending in page/once adds "once ".
            shown.append(loadedUrl().substring(loadedUrl().lastIndexOf('/') + 1)).append(' ');
            close(R.id.btn_close);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the handle's image flips
        }
        // Over three opens, once must appear exactly once among the first two, and the third must
        // be always.
        assertTrue(shown.toString(), shown.toString().matches("(once always|always once) always "));

        // The only image used up: pushed up by its handle, the drawer no longer shows its handle.
        drawer.onDataLoaded(1, 1, Arrays.asList(image("last", 1, 1, 1)));
        tapHandle();
        // A drag up by the full drawer height pushes the open page closed.
        dragHandle(-drawer.getHeight());
        SearchTest.waitFor(() -> !drawer.isOpened());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(drawer.getHandle().isShown());
    }

    private GoogleDrawerView googlePage() throws InterruptedException {
        // ui mode 0 with an unlimited limit makes every open show the Google page.
        drawer.onDataLoaded(1, 1, Arrays.asList(image("apps", 0, 1, -1)));
        tapHandle();
        return (GoogleDrawerView) page();
    }

    /** The rows of a tab (0 games, 1 apps) once the server's list is in. */
    private RecyclerView tab(int position) throws InterruptedException {
        ViewPager pager = page().findViewById(R.id.drawerContentViewPager);
        pager.setCurrentItem(position);
        RecyclerView list = (RecyclerView) pager.getChildAt(position);
        // Waits until every adapter item has a bound row, so the row counts and indexes below
        // cover the server's whole list.
        SearchTest.waitFor(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void googlePageListsHotGamesAndAppsAndSearchesPlayWithAHistory() throws Exception {
        GoogleDrawerView google = googlePage();
        RecyclerView tabs = google.findViewById(R.id.indicatorRecyclerView);
        assertEquals("Hot games", text(tabs.getChildAt(0), R.id.tabTextView));
        assertEquals("Hot apps", text(tabs.getChildAt(1), R.id.tabTextView));
        RecyclerView games = tab(0);
        // The two games and their order, Word Quest then Chess Master, come from the local
        // server's list.
        assertEquals(2, games.getChildCount());
        assertEquals("Word Quest", text(games.getChildAt(0), R.id.xyl_game_name));
        assertEquals("Chess Master", text(games.getChildAt(1), R.id.xyl_game_name));
        assertEquals("Music Stream", text(tab(1).getChildAt(0), R.id.xyl_game_name));

        EditText search = google.findViewById(R.id.searchEditText);
        search.requestFocus();
        search.setText("chess");
        // A full Enter press, down then up, starts the search as a market search intent.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("market://search?q=chess", shadowOf(launcher).getNextStartedActivity().getDataString());
        // An Enter up with no down before it must not search again, so no second activity starts.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Focus again opens the history popup, and the term just searched is its only row.
        search.requestFocus();
        RecyclerView history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.historyRecyclerView);
        SearchTest.waitFor(() -> history.getChildCount() == 1);
        assertEquals("chess", text(history.getChildAt(0), R.id.historyTextView));
    }

    @Test
    public void browserPageLoadsTheActivityUrlWithProgressGoesBackAndCloses() throws Exception {
        drawer.onDataLoaded(1, 1, Arrays.asList(image("news", 1, 1, -1)));
        tapHandle();
        ProgressWebView web = page().findViewById(R.id.webview);
        assertTrue(loadedUrl().endsWith("page/news"));
        // The web view's first child is its progress bar.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        // The chrome client is called directly to stand for load progress: at 40 the bar shows 40,
        // and at 100 it hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(progress.isShown());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(progress.isShown());

        // Navigates to page/more, finishes that load and marks back as possible, so the back
        // button must return to page/news.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LocalServer.market().baseUrl() + "page/more");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).setCanGoBack(true);
        page().findViewById(R.id.btn_back).performClick();
        assertTrue(loadedUrl().endsWith("page/news"));
        close(R.id.btn_close);
    }

    @Test
    public void broadcastsOpenAndCloseTheDrawer() throws Exception {
        // One action with a boolean extra opens or closes the drawer; the second action only opens
        // it.
        launcher.sendBroadcast(new Intent("top_sliding_drawer_intent_action").putExtra("isTopSlidingDrawerOpen", true));
        SearchTest.waitFor(() -> drawer.isOpened() && drawer.getContent().isShown());
        launcher.sendBroadcast(new Intent("top_sliding_drawer_intent_action").putExtra("isTopSlidingDrawerOpen", false));
        SearchTest.waitFor(() -> !drawer.isOpened() && !drawer.getContent().isShown());
        launcher.sendBroadcast(new Intent("com.lorretra.open_drawer"));
        SearchTest.waitFor(() -> drawer.isOpened() && drawer.getContent().isShown());
    }

    @Test
    public void listRowsDownloadWithProgressAndAnInstalledAppOpens() throws Exception {
        googlePage();
        View chess = tab(0).getChildAt(1);
        // Download swaps in a progress view; clicking that view pauses the task, and the button
        // comes back reading Continue.
        chess.findViewById(R.id.downloadButton).performClick();
        View progress = chess.findViewById(R.id.appProgress);
        SearchTest.waitFor(progress::isShown);
        progress.performClick();
        SearchTest.waitFor(() -> "Continue".equals(text(chess, R.id.downloadButton)));

        ComponentName main = Start.installLaunchable("com.example.musicstream", 820);
        // The page is closed and reopened after the install so the apps row is bound again and can
        // show Open.
        close(R.id.xyl_drawer_back2);
        tapHandle();
        View row = tab(1).getChildAt(0);
        SearchTest.waitFor(() -> "Open".equals(text(row, R.id.downloadButton)));
        row.findViewById(R.id.downloadButton).performClick();
        // Open starts exactly the launchable component that was installed.
        assertEquals(main, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
