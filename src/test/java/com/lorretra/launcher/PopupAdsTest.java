/*
 * Drives the Launcher's start-time dialogs: the first-start agreement, the market's image popup
 * and its video app card. popups clears both once-per-process flags, makes a new application and
 * enables one server tag. noPopups turns both tags off after each test, so later launches in the
 * sandbox show no popup. shown picks a dialog by type from those Robolectric recorded.
 * installerOpens follows a popup's download until the installer's intent is started.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import app.ads.AdManager2;
import app.ads.AdPopDialog;
import app.ads.AdPopupDialog;
import app.ads.AgreementDialog;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class PopupAdsTest {
    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    /** The first start asks for the agreement; its link opens the privacy page; agreeing is kept. */
    @Test
    public void agreementOnFirstStartOnly() {
        Context app = RuntimeEnvironment.getApplication();
        // A browser activity is registered for the privacy link's view intent, so the link click
        // has an activity that resolves it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.launcher-vendor.example/privacy.html"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        Dialog dialog = shown(AgreementDialog.class);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy).performClick();
        // Clicking the link starts an activity whose data is exactly the privacy URI.
        assertEquals(view.getData(), shadowOf(launcher).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores agreement=true in the "guide" preferences; the second launch below
        // checks that the dialog then stays away.
        assertTrue(app.getSharedPreferences("guide", Context.MODE_PRIVATE).getBoolean("agreement", false));
        // Clears the recorded dialogs, so shown only sees what the second launch opens.
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class).setup().visible();
        assertEquals(null, shown(AgreementDialog.class));
    }

    private static Dialog shown(Class<?> type) {
        // Returns the first dialog of that type in the order Robolectric recorded them, or null
        // when none was shown.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Clears the once-per-process popup flags and lets the server send the popups of a tag. */
    private static MarketServer popups(String tag) throws Exception {
        Launcher.adPopShown = false;
        // Resets AdManager2's adShown flag, just as Launcher.adPopShown is reset on the line
        // above.
        DownloadTest.setStatic(AdManager2.class, "adShown", false);
        DownloadTest.newApplication();
        // The tag is switched on only after the new application exists, and noPopups switches it
        // off again.
        LocalServer.market().showTag(tag, true);
        return LocalServer.market();
    }

    @After
    public void noPopups() {
        LocalServer.market().showTag("adshot", false);
        LocalServer.market().showTag("video", false);
    }

    /** The market's ad shot shows once, closes itself after its display time; its button downloads. */
    @Test
    public void imagePopupShowsOnceClosesItselfAndItsButtonDownloads() throws Exception {
        popups("adshot");
        LauncherApplication.isOverseas = false;
        Robolectric.buildActivity(Launcher.class).setup().visible();
        // Polls with the main looper idled until the image popup has been recorded.
        NetworkTest.await(() -> shown(AdPopDialog.class) != null);
        Dialog popup = shown(AdPopDialog.class);
        assertTrue(popup.isShowing() && Launcher.adPopShown);
        // A second launch follows, then 25 rounds of 20 ms sleep and 100 ms of looper time (2.5
        // s). Exactly one AdPopDialog must have been recorded in total, so the second launch
        // showed none.
        Robolectric.buildActivity(Launcher.class).setup().visible();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(AdPopDialog.class::isInstance).count());
        // Five more seconds of looper time, 7.5 s after the second launch in all, let the popup
        // close on its own timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(popup.isShowing());

        // The button is taken from the already closed popup, and its click must still start the
        // download.
        View button = popup.findViewById(R.id.ad_pop_download);
        assertTrue(button.getVisibility() == View.VISIBLE);
        button.performClick();
        installerOpens("com.example.notesplus");
    }

    /** The ad videos' first app: its card plays the video, replays it, and "learn more" clicks and closes. */
    @Test
    public void appCardPlaysReplaysAndLearnMoreClicksAndCloses() throws Exception {
        // popups returns the same server LocalServer.market holds, whose reports are read below.
        MarketServer server = popups("video");
        // Without a Google account the Play apps (these ads) are left out.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.google"));
        Robolectric.buildActivity(Launcher.class).setup().visible();
        NetworkTest.await(() -> shown(AdPopupDialog.class) != null);
        Dialog card = shown(AdPopupDialog.class);
        VideoView video = card.findViewById(R.id.videoView);
        // The card plays the server's video for the first ad app, at baseUrl plus
        // video/<package>.mp4.
        assertEquals(server.baseUrl() + "video/com.example.weathernow.mp4", shadowOf(video).getVideoURIString());
        View replay = card.findViewById(R.id.replayTextView);
        assertFalse(replay.isShown()); // until the video has ended
        // Calling the completion listener by hand takes the place of playback reaching its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(replay.isShown());
        replay.performClick();
        assertFalse(replay.isShown());
        // After replay the video is back in ShadowVideoView's START state, and the replay text is
        // hidden again.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // The report count is taken before the click, so the new report is the one at index
        // reports.
        int reports = server.reports().size();
        card.findViewById(R.id.learnMoreTextView).performClick();
        assertFalse(card.isShowing());
        NetworkTest.await(() -> server.reports().size() > reports);
        assertTrue(server.reports().get(reports).contains("com.example.weathernow"));
        installerOpens("com.example.weathernow");
    }

    /** The app's download ends in the installer (and runs into no later test). */
    private static void installerOpens(String pkg) throws InterruptedException {
        // Waits until the DownloadManager reports status 5 for the package.
        NetworkTest.await(() -> DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getAppStatus(pkg) == 5);
        java.util.List<String> types = new java.util.ArrayList<>();
        NetworkTest.await(() -> {
            // Each getNextStartedActivity call removes that intent from the shadow's queue. The
            // loop therefore reads past other started activities until the package-archive one
            // appears, and leaves none queued behind it.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) types.add(started.getType());
            return types.contains("application/vnd.android.package-archive");
        });
    }
}
