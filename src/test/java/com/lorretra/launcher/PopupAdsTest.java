package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdManager2;
import app.ads.AdPopDialog;
import app.ads.AgreementDialog;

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
        assertEquals(view.getData(), shadowOf(launcher).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("guide", Context.MODE_PRIVATE).getBoolean("agreement", false));
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class).setup().visible();
        assertEquals(null, shown(AgreementDialog.class));
    }

    private static Dialog shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** The start fetches the ad shots: the image popup shows and closes itself after its display time. */
    @Test
    public void imagePopupFromTheStart() throws Exception {
        // Once per process: an earlier start in this run may have shown it.
        Launcher.adPopShown = false;
        java.lang.reflect.Field shown = AdManager2.class.getDeclaredField("adShown");
        shown.setAccessible(true);
        shown.set(null, false);
        com.bumptech.glide.Glide.tearDown(); // its disk cache marks the images shown
        // The ad videos' apps are installed, so the image popup is the one to show.
        for (String pkg : new String[]{"com.example.weathernow", "com.example.musicstream"}) {
            android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
            installed.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        Robolectric.buildActivity(Launcher.class).setup().visible();
        NetworkTest.await(() -> shown(AdPopDialog.class) != null);
        Dialog popup = shown(AdPopDialog.class);
        assertTrue(popup.isShowing() && Launcher.adPopShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(popup.isShowing());
    }
}
