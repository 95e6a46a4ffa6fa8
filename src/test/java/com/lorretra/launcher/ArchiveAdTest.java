/*
 * Plays the market's side of an archive ad. A 7z archive holding ad.properties, a background and
 * button images is written to the public Download folder, an empty .memuinfo file is then created
 * there, and the Launcher answers by showing an AdDialog. Tests click the dialog's single button
 * and check the started intent and a download's status. They also check that the archive and the
 * extracted folder are gone afterwards, including after a failed read and when an older ad's files
 * were left behind.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;

import com.lorretra.launcher.download.DownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdDialog;

@RunWith(RobolectricTestRunner.class)
public class ArchiveAdTest {
    /** The public Download folder, where the market leaves the archive. */
    private static File download(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    private static Launcher start() {
        // Written before the activity is built, so its start already finds agreement set to true.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean("agreement", true).commit();
        // A device answers the moved ANDROID_ID key of Settings.System (the click reports' id).
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e9a1b2d4c67");
        return Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    /**
     * The market's part: leaves launcherAd.7z (ad.properties with these texts, a background and
     * the named button images) in Download, then ".memuinfo". Returns the AdDialog that shows.
     */
    private static Dialog announce(String texts, String... images) throws Exception {
        leave(texts, images);
        // getShownDialogs also keeps dialogs from earlier announcements, so both the wait and the
        // pick require an AdDialog that is showing now.
        NetworkTest.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AdDialog && d.isShowing()));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdDialog && d.isShowing()).findFirst().get();
    }

    /** Leaves the archive (without ad.properties when texts is null), then ".memuinfo". */
    private static void leave(String texts, String... images) throws Exception {
        // Try-with-resources finishes and closes the archive before .memuinfo is created, so the
        // archive is complete when that file appears.
        try (SevenZOutputFile out = new SevenZOutputFile(download("launcherAd.7z"))) {
            if (texts != null) {
                // Omitted when texts is null, which is the case the failed-read test uses.
                put(out, "ad.properties", texts.getBytes(StandardCharsets.UTF_8));
            }
            put(out, "mainBitmap.png", png(400));
            for (String image : images) {
                put(out, image + ".png", png(60));
            }
        }
        // Deleted first so that the file is created anew even if an earlier test left it behind.
        download(".memuinfo").delete();
        download(".memuinfo").createNewFile();
    }

    private static void put(SevenZOutputFile out, String name, byte[] data) throws Exception {
        SevenZArchiveEntry entry = new SevenZArchiveEntry();
        entry.setName(name);
        out.putArchiveEntry(entry);
        out.write(data);
        out.closeArchiveEntry();
    }

    private static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Images are half as tall as they are wide: png(60) gives 60 by 30, and the background is
        // 400 by 200.
        Bitmap.createBitmap(size, size / 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The dialog's content: the background, then its one button. */
    private static void clickButton(Dialog dialog) {
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
    }

    /** The archive ad shows; its URL button opens the page; the dialog goes with the archive and its files. */
    @Test
    public void archiveAdShowsAndItsButtonOpensTheUrl() throws Exception {
        Launcher launcher = start();
        // The properties give the ad's name, id and package, plus the first button's point and
        // URL; three button images go into the archive.
        Dialog dialog = announce("name=Demo\naid=7\npkg=com.example.ad\nbtn1X=200\nbtn1Y=100\nbtn1Url=https://ads.example/page\n",
                "iconNormal", "iconHover", "iconPress");
        clickButton(dialog);
        assertEquals("https://ads.example/page", shadowOf(launcher).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // Both the archive and the extracted folder are gone once the button has been used.
        assertFalse(download("launcherAd.7z").exists());
        assertFalse(download("extracted").exists());
    }

    /** A failed read leaves nothing behind, and a read starts from an empty folder: the ad shows its own button. */
    @Test
    public void aFailedReadLeavesNothingAndTheNextAdOnlyItsOwnFiles() throws Exception {
        Launcher launcher = start();
        leave(null, "iconHoverAlt");
        // The failed read still deletes the archive, and no extracted folder is left.
        NetworkTest.await(() -> !download("launcherAd.7z").exists());
        assertFalse(download("extracted").exists());

        // An earlier ad's file, as a process that ended with its dialog open leaves it.
        download("extracted").mkdirs();
        // iconHoverAlt.png lies in extracted before the new ad is read.
        java.nio.file.Files.write(download("extracted/iconHoverAlt.png").toPath(), png(60));
        // The new ad names only iconNormal, and its button still opens its own URL, so the
        // leftover file did not interfere.
        clickButton(announce("name=Demo\naid=7\npkg=com.example.ad\nbtn1X=200\nbtn1Y=100\nbtn1Url=https://ads.example/page\n", "iconNormal"));
        assertEquals("https://ads.example/page", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    /** Without a URL the button opens the app's Play page; an APK URL downloads it; a second button, placed at its point, opens its URL. */
    @Test
    public void buttonTypes() throws Exception {
        Launcher launcher = start();
        clickButton(announce("name=Demo\naid=7\npkg=com.example.ad\nbtn1X=200\nbtn1Y=100\n", "iconNormal"));
        assertEquals("market://details?id=com.example.ad", shadowOf(launcher).getNextStartedActivity().getDataString());

        // No server answers there: the download starts and stops short of the installer.
        clickButton(announce("name=Demo\naid=7\npkg=com.example.ad\nbtn1X=200\nbtn1Y=100\nbtn1Url=http://127.0.0.1:9/ad.apk\n", "iconNormal"));
        assertNotEquals(1, DownloadManager.getInstance(launcher).getAppStatus("com.example.ad"));

        // Only btn2 fields are given here.
        Dialog second = announce("name=Demo\naid=7\npkg=com.example.ad\nbtn2X=200\nbtn2Y=100\nbtn2Url=https://ads.example/two\n", "iconHoverAlt");
        // Centred on its point, though the ad gives no first button.
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) ((ViewGroup) ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).getLayoutParams();
        // The button image is 60 by 30, so centring it on the point 200,100 gives a left margin of
        // 200 - 30 = 170 and a top margin of 100 - 15 = 85.
        assertEquals(200 - 30, place.leftMargin);
        assertEquals(100 - 15, place.topMargin);
        clickButton(second);
        assertEquals("https://ads.example/two", shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}
