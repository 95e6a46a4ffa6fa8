/*
 * Robolectric tests that start the launcher activity in a prepared external storage and check its
 * pieces: the loading dialog's animation, cleanup of files under Download, corner clipping in the
 * rounded image view, the Play link lookup for an app listed in the static SDK channel list, and
 * output capture from shell commands. Each test gets a fresh launcher built after the files it
 * checks have been created.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.googleplay.GoogleStrategiesBean;
import com.lorretra.launcher.view.RoundedImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdInfo;
import app.ads.AppLists;
import app.ads.UrlLauncher;
import app.launcher.ShellUtils;

/** The loading animation, the temp-file cleaner, the rounded image view, the Play download-URL lookup and the shell commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherPartsTest {
    /**
     * Runs once, before any launcher in this class is built.
     */
    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    private File download;
    private Launcher launcher;

    /**
     * The files must exist before the activity is built, because the cleanup test later only waits
     * and never triggers cleaning itself.
     */
    @Before
    public void startLauncher() throws Exception {
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        new File(download, "video").mkdirs();
        for (String name : new String[] {"_tmpfile1", "keep.apk", "video/clip.mp4"}) {
            new File(download, name).createNewFile();
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    @Test
    public void loadingDialogPlaysTheLoadedFrames() throws Exception {
        // Waits until all 44 frames are loaded, so the dialog shows the full animation rather than
        // a partial one.
        NetworkTest.await(() -> launcher.loadingAnimation != null && launcher.loadingAnimation.getNumberOfFrames() == 44);
        launcher.showLoadingDialog(true);
        AnimationDrawable animation = launcher.loadingAnimation;
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.loading_image);
        assertSame(animation, image.getDrawable());
        NetworkTest.await(animation::isRunning);
        // The first frame is showing before any main-looper time passes; advancing the looper by
        // 100 ms must move the animation to a later frame.
        assertSame(animation.getFrame(0), animation.getCurrent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotSame(animation.getFrame(0), animation.getCurrent());
        // Hides the dialog again.
        launcher.showLoadingDialog(false);
    }

    @Test
    public void cleanerDeletesTempFilesAndVideoCacheOnly() throws Exception {
        File temp = new File(download, "_tmpfile1");
        File clip = new File(download, "video/clip.mp4");
        // Nothing is called after launch, so both files vanishing proves that starting the
        // activity alone runs the cleaner, while the apk alongside them must survive.
        NetworkTest.await(() -> !temp.exists() && !clip.exists());
        assertTrue(new File(download, "keep.apk").exists());
    }

    @Test
    public void roundedImageViewClipsEachCornerByItsRadius() {
        // topRightRadius overrides the 20px corner_radius for that one corner only.
        RoundedImageView view = new RoundedImageView(launcher, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.corner_radius, "20px").addAttribute(R.attr.topRightRadius, "0px").build());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        // Pixel (1,1) lies about 26.9 px from the arc centre (20,20), which is outside the 20 px
        // radius, so it is clipped to transparent; (98,98) is the mirror case in the bottom-right
        // corner.
        assertEquals(0, drawn.getPixel(1, 1));
        assertEquals(0, drawn.getPixel(98, 98));
        // The top-right corner has radius 0, so even its outermost pixel stays red.
        assertEquals(Color.RED, drawn.getPixel(99, 0));
    }

    @Test
    public void playLookupOfAReservedAppTakesTheNoUrlPath() {
        GoogleStrategiesBean.SDKChannel channel = new GoogleStrategiesBean().new SDKChannel();
        channel.setSdkName("org.example.game");
        // The channel is added to a static list, so the finally block removes it to keep other
        // tests from seeing it.
        AppLists.sdkChannels.add(channel);
        try {
            AppBean.AppInfo info = DownloadTest.app("org.example.game", "market://details?id=org.example.game");
            AdInfo adInfo = new AdInfo();
            adInfo.setUrl("click1");
            UrlLauncher.openAppLink(launcher, info, false, adInfo);
        } finally {
            AppLists.sdkChannels.remove(channel);
        }
        assertTrue(ShadowLog.getLogsForTag("AdLauncherManager").stream()
                .anyMatch(log -> log.msg.equals("no Play download URL for org.example.game")));
    }

    @Test(timeout = 30000)
    public void shellCommandSplitsItsArgumentsAndReadsOutputsLargerThanAPipe() {
        // seq 30000 prints 168,894 bytes, well above a 64 KiB pipe buffer; the timeout fails the
        // test instead of letting it hang if the output is not read while the process runs.
        ShellUtils.CommandResult out = ShellUtils.runCommand("seq 30000", false);
        assertEquals(0, out.exitCode);
        // The output ends with 29999 followed directly by 30000, with no separator between the
        // lines.
        assertTrue(out.output.endsWith("2999930000"));
        // The same amount of output is sent to stderr instead, to check that errorOutput is read
        // in full too.
        ShellUtils.CommandResult err = ShellUtils.runCommands(new String[] {"sh", "-c", "seq 30000 >&2"}, false, true);
        assertEquals(0, err.exitCode);
        assertTrue(err.errorOutput.endsWith("2999930000"));
    }
}
