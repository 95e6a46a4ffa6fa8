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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy).performClick();
        assertEquals(view.getData(), shadowOf(launcher).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("guide", Context.MODE_PRIVATE).getBoolean("agreement", false));
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class).setup().visible();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
