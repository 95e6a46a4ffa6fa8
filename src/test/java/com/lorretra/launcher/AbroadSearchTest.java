/*
 * Drives the overseas search popup of a Robolectric-built Launcher against a local market server.
 * Each test starts from a saved five-entry search history, an installed chess package and a device
 * id. It then opens the popup by clicking the content layout, types into the search field, and
 * checks the popup's list rows, the started activities, the saved history and the server's
 * reports. open() stores the newest popup's list in a field, so it must run before rows() or
 * footer(). reported() counts only reports added since the current test began.
 */
package com.lorretra.launcher;

import static com.lorretra.launcher.SearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.search.AnimateAbroadTextView;
import com.lorretra.launcher.server.MarketServer;

import java.util.ArrayList;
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

/** The abroad search popup, from the Launcher's start with the overseas flag set, with typed input. */
@RunWith(RobolectricTestRunner.class)
public class AbroadSearchTest {
    /**
     * Started once and shared by every test in the class.
     */
    private static MarketServer server;
    private Launcher launcher;
    private RecyclerView list;
    /**
     * Size of the server's report list when the test started; reported() looks only at entries
     * after this index.
     */
    private int reportsBefore;

    @BeforeClass
    public static void servers() {
        server = LocalServer.market();
    }

    @Before
    public void start() {
        // Set before the Launcher is built at the end of this method, so the new activity starts
        // in overseas mode.
        LauncherApplication.isOverseas = true;
        reportsBefore = server.reports().size();
        // The device's id, which Android also answers through Settings.System.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e9a1b2d4c67");
        // History is one "&"-joined string, newest first. With five saved entries the popup lists
        // only the first four, which the first test checks.
        prefs().edit().putString("xyw_history", "maps&notes&chess&music&video").commit();
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chessmaster";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    /** The ad test's download would keep its app out of later ad lists. */
    @After
    public void cancelDownload() {
        DownloadManager.getInstance(launcher).cancelTask("com.example.photostudio");
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LauncherHolder.getPrefsName(), 0);
    }

    private AnimateAbroadTextView field() {
        return launcher.findViewById(R.id.abroadShowText);
    }

    /**
     * Clicks the content layout and waits until the latest popup window is showing. Only then is
     * list read from it, since before that getLatestPopupWindow may still give null or an earlier
     * popup. Each call rebinds list to the new popup.
     */
    private void open() throws InterruptedException {
        launcher.findViewById(R.id.contentLayout).performClick();
        waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xyw_content);
    }

    /** The texts of the list's rows of this kind. */
    private List<String> rows(int textId) {
        // Collects only children that contain a view with the given id, so history rows,
        // suggestion rows and the footer are told apart by id. Only attached child views are read,
        // not the adapter's full count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private View footer() {
        // The last attached child, which the ad and Google Play tests use as the footer holding
        // the ad container and the go-to-Play button.
        return list.getChildAt(list.getChildCount() - 1);
    }

    private boolean reported(String appId, String part) {
        List<String> reports = server.reports();
        // A report matches if it holds the JSON pair "appId":"<appId>" and the given text, e.g.
        // appId 1003 with "resourceType":"6" after a click.
        return reports.subList(reportsBefore, reports.size()).stream().anyMatch(r -> r.contains("\"appId\":\"" + appId + "\"") && r.contains(part));
    }

    private Intent started() {
        // Each call takes the next recorded startActivity intent off the shadow's queue, so a
        // check right after an action reads the activity that action started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void popupShowsTheLastFourSearchesSavesANewOneFirstSearchesFromTheIconAndClears() throws Exception {
        open();
        waitFor(() -> rows(R.id.ad_history_item_content).size() == 4);
        assertEquals(Arrays.asList("maps", "notes", "chess", "music"), rows(R.id.ad_history_item_content));
        field().setText("chess");
        field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("market://search?q=chess", started().getDataString());
        // Enter saves the search at the front, drops the older chess entry and keeps four:
        // maps&notes&chess&music&video becomes chess&maps&notes&music.
        assertEquals("chess&maps&notes&music", prefs().getString("xyw_history", null));

        open();
        field().setText("maps");
        launcher.findViewById(R.id.iv_search).performClick();
        assertEquals("market://search?q=maps", started().getDataString());

        open();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xy_clear_data).performClick();
        waitFor(() -> rows(R.id.ad_history_item_content).isEmpty());
        // Clearing stores an empty string, not a missing key.
        assertEquals("", prefs().getString("xyw_history", null));
    }

    @Test
    public void typingShowsServerSuggestionsOrSearchRowsAndAnEmptyKeywordTheHistory() throws Exception {
        open();
        field().setText("chess");
        // A keyword the server knows yields its suggestions. zzz matches none, so the list falls
        // back to two search rows: row 0 opens a market search and row 1 a web search.
        waitFor(() -> rows(R.id.ad_guess_item_content).equals(Arrays.asList("Chess Master")));
        field().setText("zzz");
        waitFor(() -> rows(R.id.ad_guess_item_content).size() == 2);
        assertEquals(Arrays.asList("zzz - Google Play Search", "zzz - Google Web Search"), rows(R.id.ad_guess_item_content));
        list.getChildAt(0).findViewById(R.id.xyw_guess_container).performClick();
        assertEquals("market://search?q=zzz", started().getDataString());

        open();
        field().setText("zzz");
        waitFor(() -> rows(R.id.ad_guess_item_content).size() == 2);
        list.getChildAt(1).findViewById(R.id.xyw_guess_container).performClick();
        assertEquals("https://www.google.com/search?q=zzz", started().getDataString());

        open();
        field().setText("zzz");
        field().setText("");
        waitFor(() -> rows(R.id.ad_history_item_content).size() == 4);
        // Clearing the field shows the history again with zzz first, saved by the clicked search
        // rows. It appears once though two rows were clicked with it, and music and video drop
        // off.
        assertEquals(Arrays.asList("zzz", "maps", "notes", "chess"), rows(R.id.ad_history_item_content));
    }

    @Test
    public void adRowsComeFromTheSearchAdListEachReportedAndAClickDownloads() throws Exception {
        open();
        ViewGroup ads = footer().findViewById(R.id.xyw_ad_container);
        // Two ads are shown: the container's first two children are visible and the third hidden.
        waitFor(() -> ads.isShown() && ads.getChildAt(1).isShown() && !ads.getChildAt(2).isShown());
        assertEquals("Photo Studio", ((TextView) ads.getChildAt(0).findViewById(R.id.xyw_ad_name)).getText().toString());
        assertEquals("Notes Plus", ((TextView) ads.getChildAt(1).findViewById(R.id.xyw_ad_name)).getText().toString());
        // Each shown ad is reported with its appId and the launcher-widget_rank text before any
        // click.
        waitFor(() -> reported("1003", "\"launcher-widget_rank\"") && reported("1001", "\"launcher-widget_rank\""));
        ads.getChildAt(0).performClick();
        waitFor(() -> reported("1003", "\"resourceType\":\"6\""));
        // After the click the app's download status differs from STATUS_DOWNLOAD; cancelDownload
        // removes the task afterwards.
        assertTrue(DownloadManager.getInstance(launcher).getAppStatus("com.example.photostudio") != DownloadManager.STATUS_DOWNLOAD);
    }

    @Test
    public void goToGooglePlaySendsTheOpenDrawerBroadcast() throws Exception {
        open();
        footer().findViewById(R.id.xyw_go_gp).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.lorretra.open_drawer", sent.get(sent.size() - 1).getAction());
    }
}
