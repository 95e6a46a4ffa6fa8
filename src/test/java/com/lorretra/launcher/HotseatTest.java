/*
 * Tests, under Robolectric, the launcher's dock of advertised items, each test starting a fresh
 * application and Launcher and waiting until all six dock slots are filled from the local market
 * server. The helpers slots, texts and slot(String) read the slot views in child order from the
 * hotseat's CellLayout on every call, so they always reflect the dock after any reload, swap or
 * removal. The TodayChoiceAds singleton is state shared across the process: it is reset before
 * each test, and the rotation test reads and changes its pending positions directly. Activity
 * starts are observed by popping intents from the application shadow's queue.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.launcher.activity.WebViewActivity;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.server.MarketServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.ads.TodayChoiceAds;
import pl.droidsonroids.gif.GifDrawable;

/** The hotseat's jobs: today's choice from the market server in its slots, rotation, clicks, card, states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HotseatTest {

    /**
     * Started once per class and shared by every test; its baseUrl builds the expected link
     * extras, and its reports list is where click reports are counted.
     */
    private static MarketServer server;
    private Launcher launcher;

    @BeforeClass
    public static void servers() {
        server = LocalServer.market();
    }

    @Before
    public void startLauncher() throws Exception {
        // One of each per application: the previous test's application is gone.
        DownloadTest.setStatic(TodayChoiceAds.class, "instance", null);
        // This follows the singleton reset, so the next TodayChoiceAds instance is created for
        // this new application and not the previous one.
        DownloadTest.newApplication();
        // setup().visible() runs the activity through create, start and resume and attaches its
        // window, so the sizes and window locations read in the tests come from a real layout.
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // Its delayed ad loads, and earlier applications' ones, reload the dock once more.
        NetworkTest.settle();
        // Six is the dock's column count; the tests that find a slot by its text need every slot
        // present before they start.
        NetworkTest.await(() -> slots().size() == 6);
    }

    /**
     * Every child is cast, so a child that is not a HotseatAdView fails here with a
     * ClassCastException.
     */
    private List<HotseatAdView> slots() {
        ViewGroup icons = launcher.hotseat.getLayout().getShortcutsAndWidgets();
        List<HotseatAdView> slots = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            slots.add((HotseatAdView) icons.getChildAt(i));
        }
        return slots;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (HotseatAdView slot : slots()) {
            texts.add(slot.getText().toString());
        }
        return texts;
    }

    /**
     * indexOf returns -1 for a text no slot shows, so get(-1) throws IndexOutOfBoundsException; if
     * two slots share a text, the first in child order is returned.
     */
    private HotseatAdView slot(String text) {
        return slots().get(texts().indexOf(text));
    }

    /**
     * The source is set to SOURCE_MOUSE because hover actions come from a pointer device; position
     * and times are zero because the checks only depend on the action.
     */
    private static MotionEvent hover(int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        event.setSource(InputDevice.SOURCE_MOUSE);
        return event;
    }

    /**
     * Each call consumes one intent, the oldest not yet read, and returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dockShowsTodaysChoiceOnePerColumnWithIconsAndGifs() throws Exception {
        // Seven items for six columns: one waits. Ad-URL apps come first, then activities, market
        // links and pages, then the other apps.
        assertEquals(Arrays.asList("Flights and hotels for less", "Spring picks", "Top charts", "Editor's pick",
                "Quick notes and checklists", "Filters, frames and collages"), texts());
        List<HotseatAdView> slots = slots();
        for (int i = 0; i < slots.size(); i++) {
            // cellX equal to the child index shows that child order matches the columns, left to
            // right, one item per column.
            assertEquals(i, ((CellLayout.LayoutParams) slots.get(i).getLayoutParams()).cellX);
            // Index 1 of the compound drawables is the top drawable, which is the icon above the
            // label.
            assertNotNull(slots.get(i).getCompoundDrawables()[1]);
        }
        // The seventh item waits as position 3, an index that getTipsAt also accepts.
        assertEquals(Arrays.asList(3), TodayChoiceAds.getInstance().getPendingPositions());
        // The GIF arrives after the first fill, so the test polls until the top drawable has
        // become a GifDrawable.
        NetworkTest.await(() -> slot("Spring picks").getCompoundDrawables()[1] instanceof GifDrawable);
    }

    @Test
    public void reloadsKeepTheHotseatsHeightBelowTheWorkspacesIcons() throws Exception {
        // The height after the first settled layout is the baseline that every reload must keep.
        int height = launcher.hotseat.getHeight();
        // What TodayChoiceAds calls when its ads are (re)loaded.
        for (int i = 0; i < 2; i++) {
            // Two rounds are run; idling the main looper runs the work each reload posts before
            // the height is compared.
            launcher.hotseat.onReload();
            ShadowLooper.idleMainLooper();
            assertEquals(height, launcher.hotseat.getHeight());
        }
        // Window coordinates are used for the hotseat and the icons alike, so their positions
        // compare in one frame.
        int[] at = new int[2];
        launcher.hotseat.getLocationInWindow(at);
        int hotseatTop = at[1];
        Workspace workspace = launcher.getWorkspace();
        for (int p = 0; p < workspace.getChildCount(); p++) {
            ViewGroup page = ((CellLayout) workspace.getChildAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < page.getChildCount(); i++) {
                page.getChildAt(i).getLocationInWindow(at);
                // An icon's bottom edge, its top plus its height, must not pass the hotseat's top:
                // an icon at y 600 with height 80 needs hotseatTop of at least 680.
                assertTrue(at[1] + page.getChildAt(i).getHeight() <= hotseatTop);
            }
        }
    }

    @Test
    public void timerSwapsInPendingItemsAndAClickedSlotTakesTheNextOrGoes() {
        // The server's time is 300 seconds.
        ShadowLooper.idleMainLooper(299, java.util.concurrent.TimeUnit.SECONDS);
        // At 299 seconds, one short of the 300-second rotation time, slot 0 still shows its first
        // item.
        assertEquals("Flights and hotels for less", texts().get(0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Two more seconds take the clock to 301, past 300, so the timer has put a pending item
        // into slot 0.
        assertEquals("Daily word puzzles", texts().get(0));

        // Read before any click; the tip at the first pending position is what a clicked rotating
        // slot should show next.
        List<Integer> pending = TodayChoiceAds.getInstance().getPendingPositions();
        String next = TodayChoiceAds.getInstance().getTipsAt(pending.get(0));
        HotseatAdView pick = slot("Editor's pick");
        // A click on a rotating slot puts the next pending item in its place.
        pick.performClick();
        assertEquals(next, pick.getText().toString());
        HotseatAdView fixed = slot("Top charts");
        fixed.performClick();
        // Top charts is not replaced by a click and keeps its text.
        assertEquals("Top charts", fixed.getText().toString());
        // With the pending list emptied, the test expects the clicked slot to have nothing to take
        // and to be removed, leaving five slots.
        pending.clear();
        slot("Spring picks").performClick();
        assertEquals(5, slots().size());
    }

    @Test
    public void aClickRoutesByTheItemsType() throws Exception {
        // isOverseas is a static flag that chooses the route, so it is set before each group of
        // clicks it governs.
        LauncherApplication.isOverseas = false;
        slot("Spring picks").performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // A page item opens WebViewActivity with its URL in the "activity_url" extra.
        assertEquals(server.baseUrl() + "page/spring", page.getStringExtra("activity_url"));

        slot("Top charts").performClick();
        // Top charts hands its URL over in the "link" extra.
        assertEquals(server.baseUrl() + "page/top", nextStarted().getStringExtra("link"));

        slot("Quick notes and checklists").performClick();
        Intent detail = nextStarted();
        // An app item opens the market's detail action, carrying the app's id as a string.
        assertEquals("market.intent.action.APP_DETAIL", detail.getAction());
        assertEquals("1001", detail.getStringExtra("appId"));
        DownloadManager downloads = DownloadManager.getInstance(launcher);
        // The click also starts work on the app in DownloadManager; the test waits until the
        // package's status there reaches 5.
        NetworkTest.await(() -> downloads.getAppStatus("com.example.notesplus") == 5);
        // Drops any intents still queued, so the next nextStarted returns the one started by the
        // overseas click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Abroad, an ad-URL app opens its link with the macros filled, a Play link in the store.
        LauncherApplication.isOverseas = true;
        // Counted before the click, so the report checked below is the first one sent after it, at
        // index reports.
        int reports = server.reports().size();
        slot("Flights and hotels for less").performClick();
        String market = nextStarted().getDataString();
        // The pattern needs a market details link for the package followed by a non-empty click
        // parameter; the string is also the message, so a mismatch prints it.
        assertTrue(market, market.matches("market://details\\?id=com\\.example\\.traveldeals&click=.+"));
        // The report reaches the server asynchronously, so the test polls until a new one has
        // arrived.
        NetworkTest.await(() -> server.reports().size() > reports);
        assertTrue(server.reports().get(reports).contains("com.example.traveldeals"));
    }

    @Test
    public void hoverShowsDetailsAndAClickTheAppsCardUntilATapBeside() {
        HotseatAdView notes = slot("Quick notes and checklists");
        // Hover enter swaps the label for the details text, and hover exit brings the item's title
        // back.
        notes.dispatchGenericMotionEvent(hover(MotionEvent.ACTION_HOVER_ENTER));
        assertEquals(launcher.getString(R.string.xyaz_ad_hover_details), notes.getText().toString());
        notes.dispatchGenericMotionEvent(hover(MotionEvent.ACTION_HOVER_EXIT));
        assertEquals("Quick notes and checklists", notes.getText().toString());

        // A click on an app slot opens the card, filled from that item: the app's name, two images
        // and a button that shows the download text.
        notes.performClick();
        View card = launcher.findViewById(R.id.hover_layout);
        assertTrue(card.isShown());
        assertEquals("Notes Plus", ((TextView) card.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.adImageLayout)).getChildCount());
        TextView button = card.findViewById(R.id.app_btn_state);
        assertTrue(button.isShown());
        assertEquals(launcher.getString(R.string.button_download_text), button.getText().toString());

        // A click on the card's root view closes it; one second of main-looper time passes before
        // its visibility is checked.
        card.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void downloadAndInstallShowOnTheSlotAndCloseAsksToLogIn() throws Exception {
        // The download is started elsewhere, under "launcher-search", yet the dock slot for the
        // same package still shows its state.
        HotseatAdView photo = slot("Filters, frames and collages");
        DownloadManager.getInstance(launcher).startDownload(DownloadTest.app("com.example.photostudio",
                server.baseUrl() + "apk/com.example.photostudio.apk"), "launcher-search");
        // While the package downloads and installs, the slot's label is the installing text.
        NetworkTest.await(() -> launcher.getString(R.string.xyaz_ad_installing).equals(photo.getText().toString()));
        // The package-added broadcast ends the install state, and the label returns to the item's
        // title.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.photostudio")));
        NetworkTest.await(() -> "Filters, frames and collages".equals(photo.getText().toString()));

        // After the install a close control is shown; the test only checks that clicking it starts
        // some activity.
        View close = launcher.findViewById(R.id.layout_close);
        assertTrue(close.isShown());
        close.performClick();
        assertNotEquals(null, nextStarted());
    }
}
