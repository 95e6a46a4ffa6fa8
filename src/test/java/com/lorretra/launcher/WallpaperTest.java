/*
 * Tests the three ways the launcher's wallpaper changes, each against a freshly built Launcher
 * that has Start's apps installed. A PNG placed in a folder under Pictures, and handed by path to
 * ChengeWallpaperService, must become the system wallpaper and the workspace's wallpaper view, and
 * the file must be deleted. An image returned from the chooser that WallpaperHelper opens must
 * become a system wallpaper scaled to the screen turned sideways. The host's setWallpaper command
 * must reach the local host agent. Results are checked by sampling the centre pixel with a colour
 * tolerance.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.launcher.DisplayUtils;
import app.wallpaper.WallpaperHelper;
import com.lorretra.launcher.floating.ChengeWallpaperService;

/** The wallpaper: from a file the host drops, from a picked image, and the host's setWallpaper command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private Launcher launcher;

    @Before
    public void startLauncher() {
        Start.installApps();
        // A new Launcher per test, built after the apps are installed, so no wallpaper state
        // carries over through the activity.
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    @Test
    public void fileDroppedInTheWallpaperFolderBecomesTheWallpaper() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "XYFWallpaper");
        File file = image(new File(dir, "red.png"), Color.RED);
        // The service is created and then started once, with flags 0 and start id 1, by an intent
        // whose action and path extra name the dropped file.
        Robolectric.buildService(ChengeWallpaperService.class,
                new Intent("com.lorretra.launcher.change_wallpaper").putExtra("path", file.getPath())).create().startCommand(0, 1);
        NetworkTest.await(() -> wallpaperIs(Color.RED));
        // The launcher shows it, and the folder is emptied.
        Bitmap shown = ((BitmapDrawable) launcher.workspace.wallpaperView.getDrawable()).getBitmap();
        // The centre pixel of the workspace's own wallpaper view must match too, not only the
        // system wallpaper.
        assertTrue(near(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertFalse(file.exists());
    }

    @Test
    public void pickedImageBecomesTheWallpaper() throws Exception {
        WallpaperHelper.pickWallpaperImage(launcher);
        ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
        // The launcher must open its chooser with request code 7851, or its result would not be
        // recognised as a picked wallpaper.
        assertEquals(7851, chooser.requestCode);
        Uri picked = Uri.fromFile(image(new File(launcher.getFilesDir(), "blue.png"), Color.BLUE));
        // Delivers RESULT_OK with the picked file's URI to the launcher, as if the user had chosen
        // it in the chooser.
        shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        NetworkTest.await(() -> wallpaperIs(Color.BLUE));
        // Scaled to the portrait screen turned to the image's landscape orientation.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The picked image is 64 by 48, so it is landscape: on a 480 by 800 screen the wallpaper
        // must be 800 wide and 480 high.
        assertEquals(DisplayUtils.getScreenHeight(launcher), wallpaper.getWidth());
        assertEquals(DisplayUtils.getScreenWidth(launcher), wallpaper.getHeight());
    }

    @Test
    public void setWallpaperReachesTheHostAgent() throws Exception {
        // The host agent is reached before the command is sent, so the command has somewhere to
        // arrive.
        LocalServer.hostAgent();
        WallpaperHelper.sendSetWallpaperCommand(new Handler(Looper.getMainLooper()));
        NetworkTest.await(() -> LocalServer.hostAgent().commands().contains("setWallpaper"));
    }

    private static File image(File file, int color) throws Exception {
        // Creates missing parent folders; the image is a single colour so any pixel tells what was
        // stored. PNG ignores the quality value of 100.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether the system wallpaper is (about) the colour. */
    private boolean wallpaperIs(int color) {
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Before any wallpaper is set the shadow returns null, so the check stays false rather
        // than throwing.
        return wallpaper != null && near(color, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
    }

    /** Equal but for JPEG's small losses. */
    private static boolean near(int a, int b) {
        // Sums the per-channel differences and ignores alpha: red (255,0,0) against (245,5,3)
        // gives 10 + 5 + 3 = 18, under 24, so the colours count as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }
}
