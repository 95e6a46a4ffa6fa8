/*
 * Exercises the Launcher's search bar and its popup against the local market and host agent, in
 * the mode selected by lorretra.overseas=0, which this class sets and later clears. Each test
 * makes a new application and Launcher. open clicks the bar and keeps the latest popup window's
 * content view, on which pop looks views up by id. Typing goes through field's setText. waitFor
 * advances the main looper's clock in 20 ms steps while also sleeping, so delayed posts and
 * network replies both arrive. type uses it to wait until a list shows a given number of rows.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.search.AnimateTextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import searchlist.SearchCache;

/** The search bar and its popup, from the Launcher's start, with typed input. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Launcher launcher;
    /**
     * Replaced by every open call, so a view found before a reopen may belong to the previous
     * popup.
     */
    private View popup;

    @BeforeClass
    public static void servers() {
        LocalServer.market();
        LocalServer.hostAgent();
        // The home-country build, whose bar opens this popup.
        System.setProperty("lorretra.overseas", "0");
    }

    @AfterClass
    public static void overseasDefault() {
        System.clearProperty("lorretra.overseas");
    }

    @Before
    public void start() throws Exception {
        DownloadTest.newApplication();
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    /** Waits with the main looper's clock running. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 20 ms looper time plus a 20 ms sleep: about 8 s on each clock before
        // "timed out".
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private AnimateTextView field() {
        return launcher.searchBar.searchText;
    }

    private <T extends View> T pop(int id) {
        return popup.findViewById(id);
    }

    private void open() {
        launcher.findViewById(R.id.contentLayout).performClick();
        // Takes the latest popup window recorded by the application's shadow, which is the one
        // this click opened.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types the keyword and waits for the list's rows. */
    private RecyclerView type(String keyword, int list, int rows) throws InterruptedException {
        field().setText(keyword);
        RecyclerView view = pop(list);
        // Counts child views, so only the rows actually laid out are counted.
        waitFor(() -> view.isShown() && view.getChildCount() == rows);
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Removes the intent from the shadow's queue, so each call sees the next start.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void barRotatesTheServersHintsAndOpensTheShownOnesDetail() throws Exception {
        TextView name = launcher.findViewById(R.id.tv_hint_name);
        // The hint rotates from Notes Plus to Weather Now. A click then opens the detail of the
        // hint shown, whose intent carries appId 1002.
        waitFor(() -> "Notes Plus".equals(name.getText().toString()));
        waitFor(() -> "Weather Now".equals(name.getText().toString()));
        launcher.findViewById(R.id.ll_game).performClick();
        Intent detail = started();
        assertEquals("market.intent.action.APP_DETAIL", detail.getAction());
        assertEquals("1002", detail.getStringExtra("appId"));
    }

    @Test
    public void popupShowsHotAppsAndAHistoryThatSurvivesARestartAndClears() throws Exception {
        open();
        RecyclerView hot = pop(R.id.hotAppRecycler);
        waitFor(() -> hot.getChildCount() == 6);
        field().setText("chess");
        // Enter saves "chess" to the history, which the new Launcher below shows first.
        field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        open();
        LinearLayout history = pop(R.id.historyLayout_container);
        assertEquals("chess", ((TextView) history.getChildAt(0)).getText().toString());
        // A history entry tapped offline leaves typing searching once the network is back.
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The history entry is clicked with no active network. The network is then restored, and a
        // typed search must still return its one match.
        network.setActiveNetworkInfo(null);
        history.getChildAt(0).performClick();
        network.setActiveNetworkInfo(online);
        type("chess", R.id.fuzzyRecycler, 1);
        // Removing the history empties the row, hides its layout and clears SearchCache.
        pop(R.id.iv_remove_history).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, pop(R.id.historyLayout).getVisibility());
        assertTrue(SearchCache.getHistory(launcher).isEmpty());
    }

    @Test
    public void typingShowsMatchesAndMiniAppsGuessesWithoutAMatchAndNothingWhenEmpty() throws Exception {
        open();
        RecyclerView apps = type("chess", R.id.fuzzyRecycler, 1);
        // The row's name carries the "（market）" suffix written with full-width parentheses.
        assertEquals("Chess Master（market）", text(apps.getChildAt(0), R.id.appNameTextView));
        assertEquals("Download", text(apps.getChildAt(0), R.id.app_btn_state));
        waitFor(() -> ((RecyclerView) pop(R.id.rcvMiniApp)).getChildCount() == 1);
        assertEquals("Chess Puzzles", text(((RecyclerView) pop(R.id.rcvMiniApp)).getChildAt(0), R.id.appNameTextView));

        // "zzz" has no match, so the guess-you-like list fills with 8 rows. Clearing the field
        // hides the results and the no-result layout and shows the hot apps again.
        type("zzz", R.id.guessYouLikeRecyclerView, 8);
        field().setText("");
        assertEquals(View.GONE, apps.getVisibility());
        assertEquals(View.GONE, pop(R.id.search_no_result_layout).getVisibility());
        assertTrue(pop(R.id.hotAppRecycler).isShown());
    }

    @Test
    public void downloadButtonStartsAndPausesWithProgressAndAnInstalledAppOpens() throws Exception {
        open();
        View row = type("chess", R.id.fuzzyRecycler, 1).getChildAt(0);
        row.findViewById(R.id.app_btn_state).performClick();
        // The download's click report names the row's app.
        waitFor(() -> LocalServer.market().reports().stream().anyMatch(r -> r.contains("\"appName\":\"Chess Master\"")));
        View progress = row.findViewById(R.id.app_btn_progress);
        waitFor(progress::isShown);
        // Clicking the progress pauses the download: the button reads "Continue" and the progress
        // is hidden.
        progress.performClick();
        waitFor(() -> "Continue".equals(text(row, R.id.app_btn_state)) && !progress.isShown());

        // Once notesplus is installed, its row's button reads "Open" and starts the main component
        // that installLaunchable returned.
        ComponentName main = Start.installLaunchable("com.example.notesplus", 241);
        View notesRow = type("notes", R.id.fuzzyRecycler, 1).getChildAt(0);
        waitFor(() -> "Open".equals(text(notesRow, R.id.app_btn_state)));
        notesRow.findViewById(R.id.app_btn_state).performClick();
        assertEquals(main, started().getComponent());
    }

    @Test
    public void enterAndMoreResultsSearchTheMarketAndTheDpadMovesTheHighlight() throws Exception {
        open();
        // "com.example" matches five apps.
        RecyclerView apps = type("com.example", R.id.fuzzyRecycler, 5);
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // After two presses the second row has the darker of the two asserted backgrounds.
        assertEquals(0xFFF6F6F6, ((ColorDrawable) apps.getChildAt(0).getBackground()).getColor());
        assertEquals(0xFFD1D1D1, ((ColorDrawable) apps.getChildAt(1).getBackground()).getColor());

        // More results starts the market's APP_SEARCH with the typed keyword.
        pop(R.id.search_more_result_layout).performClick();
        Intent search = started();
        assertEquals("market.intent.action.APP_SEARCH", search.getAction());
        assertEquals("com.example", search.getStringExtra("keyword"));

        // The popup is reopened; Enter with "weather" also starts a market search.
        open();
        field().setText("weather");
        field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("weather", started().getStringExtra("keyword"));
    }

    @Test
    public void theSearchIconSearchesTheMarketAndKeepsTheKeyword() throws Exception {
        open();
        field().setText("comet");
        // The search icon starts a market search, and the reopened popup lists "comet" first in
        // its history.
        launcher.findViewById(R.id.iv_search).performClick();
        assertEquals("comet", started().getStringExtra("keyword"));
        open();
        assertEquals("comet", ((TextView) ((LinearLayout) pop(R.id.historyLayout_container)).getChildAt(0)).getText().toString());
    }

    @Test
    public void addingAMiniGameGoesToTheHostAndTheButtonWaitsThenStarts() throws Exception {
        open();
        type("chess", R.id.fuzzyRecycler, 1);
        RecyclerView mini = pop(R.id.rcvMiniApp);
        waitFor(() -> mini.getChildCount() == 1);
        TextView button = mini.getChildAt(0).findViewById(R.id.app_btn_state);
        // The click turns the button to "Waiting" and broadcasts add_miniapp with the mini app's
        // id. The host agent then receives the open command, and after 3 s of looper time the
        // button reads "Download" again.
        button.performClick();
        assertEquals("Waiting", button.getText().toString());
        Intent added = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.lorretra.add_miniapp", added.getAction());
        assertEquals("wxchess02", added.getStringExtra("appid"));
        waitFor(() -> LocalServer.hostAgent().commands().contains("openWeChatGame-wxchess02"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Download", button.getText().toString());
    }

    @Test
    public void aFullHistoryRowDropsTheOldestViewWithItsEntry() throws Exception {
        open();
        // Twelve searches, each followed by a reopen so that the popup's history shows the latest
        // entries.
        for (int i = 0; i < 12; i++) {
            field().setText("keyword number " + i);
            field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            open();
        }
        LinearLayout history = pop(R.id.historyLayout_container);
        // Fewer than 12 chips are kept, with the newest first.
        assertTrue(history.getChildCount() < 12);
        assertEquals("keyword number 11", ((TextView) history.getChildAt(0)).getText().toString());
        java.util.List<String> saved = SearchCache.getHistory(launcher);
        assertEquals(history.getChildCount(), saved.size());
        // SearchCache stores entries in the opposite order, with a "$fuzzy$" prefix, so saved
        // index i matches chip count-1-i.
        for (int i = 0; i < saved.size(); i++) {
            TextView chip = (TextView) history.getChildAt(history.getChildCount() - 1 - i);
            assertEquals(saved.get(i), "$fuzzy$" + chip.getText());
        }
    }
}
