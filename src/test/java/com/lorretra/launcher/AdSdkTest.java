/*
 * Checks the ad managers' loading, showing and reporting on a Robolectric-built Launcher against a
 * local market server. Before each test the managers' static singletons and AdManager's
 * initialized flag are cleared, and the test waits for AdLauncherManager's configuration, so each
 * Launcher gets fresh managers. Some tests let every load fail and check retry counts, error logs,
 * toasts and reports. Others queue one ad with a fillNext call before the load and check the views
 * it is bound to and the click, impression and reward reports sent to the server.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.FullscreenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorretra.launcher.bean.AdTodayChoiceBean;
import com.lorretra.launcher.server.MarketServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdLauncherManager;
import app.ads.AdManager;
import app.ads.AppLists;
import app.ads.NativeAdManager;
import app.ads.TodayChoiceAds;
import app.ads.UnityAdsManager;

/** The ad SDK managers' jobs through the stand-ins: no fill everywhere, unless a test fills an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * Shared by all tests; reported() searches its whole report list, earlier tests' entries
     * included.
     */
    private static MarketServer server;
    private Launcher launcher;

    @BeforeClass
    public static void servers() {
        server = LocalServer.market();
    }

    @Before
    public void resetManagers() throws Exception {
        // One of each per application: the previous test's application is gone.
        for (Class<?> c : new Class<?>[]{TodayChoiceAds.class, NativeAdManager.class, AdManager.class, UnityAdsManager.class}) {
            // DownloadTest.setStatic writes the named static field; nulling instance makes the
            // next getInstance build a new manager.
            DownloadTest.setStatic(c, "instance", null);
        }
        // Cleared as well, so AdManager initializes again for the new application.
        DownloadTest.setStatic(AdManager.class, "initialized", false);
        // Earlier applications' delayed ad loads poll for the configuration: they run out first.
        NetworkTest.await(AdLauncherManager.getInstance()::isReady);
        NetworkTest.settle();
    }

    /** The Launcher starts once the ad configuration, which names its SDKs, is in. */
    private void start() throws InterruptedException {
        NetworkTest.await(AdLauncherManager.getInstance()::isReady);
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    /** The AdMob native ad that a test has the stand-in deliver. */
    private static NativeAd gardenQuest(Drawable icon) {
        // Answers with fixed texts and the given icon. Its media content is a lambda that builds a
        // new VideoController on each call, and destroy does nothing.
        return new NativeAd() {
            public String getHeadline() { return "Garden Quest"; }
            public String getBody() { return "Grow it"; }
            public String getCallToAction() { return "Install"; }
            public Image getIcon() { return new Image() { public Drawable getDrawable() { return icon; } }; }
            public MediaContent getMediaContent() { return VideoController::new; }
            public void destroy() { }
        };
    }

    private static boolean logged(String message) {
        // Exact match on a message logged under the AdErrorHandler tag.
        return ShadowLog.getLogsForTag("AdErrorHandler").stream().anyMatch(l -> l.msg.equals(message));
    }

    private static boolean reported(String text) {
        // Substring match against any report the server has received.
        return server.reports().stream().anyMatch(r -> r.contains(text));
    }

    @Test
    public void consentThenNoFillShowsNothing() throws Exception {
        start();
        // The start's today's-choice placement names AdMob; its white list keeps the retry count.
        NetworkTest.await(() -> NativeAdManager.adLoadAttempts == 5 && NativeAdManager.getInstance().retryCount == 3);
        // The popup loader asks for its first ad too.
        NetworkTest.await(() -> logged("admob popup native failed to load"));
        // With no fill, nothing reaches the today's-choice list or the placeholder card.
        assertTrue(TodayChoiceAds.getInstance().admobItems.isEmpty());
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.admob_native_placeholder)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aColdStartTakesTheAdvertisersAndShowsNoCardBeforeASlotIsTapped() throws Exception {
        // A 48 by 48 bitmap icon; the bound slot is checked by its text only.
        Drawable icon = new BitmapDrawable(null, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        // Queues this ad for the next AdMob load, so that load fills instead of failing.
        AdLoader.fillNext(gardenQuest(icon));
        // The placements answer after the Launcher's creation.
        AppLists.adLocation = null;
        // Restarts the configuration fetch after clearing adLocation. Unlike start(), the Launcher
        // below is built without waiting for it.
        AdLauncherManager.getInstance().start();
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // Six columns: the AdMob item follows the four link and page items.
        ViewGroup slots = launcher.hotseat.getLayout().getShortcutsAndWidgets();
        // Index 4 is the fifth hotseat child, the first after the four link and page items. The
        // count check keeps getChildAt from returning null while the slots fill.
        NetworkTest.await(() -> slots.getChildCount() > 4
                && "Garden Quest".equals(((TextView) slots.getChildAt(4)).getText().toString()));
        // The two advertisers' packages from the configuration are held as pending ads.
        assertEquals(Arrays.asList("com.example.weathernow", "com.example.musicstream"), NativeAdManager.getInstance().getPendingAds());
        ViewGroup card = launcher.findViewById(R.id.admob_native_placeholder);
        // The card stays empty until the AdMob slot is tapped.
        assertEquals(0, card.getChildCount());

        // A device answers the click report's id.
        Settings.System.putString(launcher.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e9a1b2d4c67");
        slots.getChildAt(4).performClick();
        assertEquals("Garden Quest", ((TextView) launcher.findViewById(R.id.admob_ad_headline)).getText().toString());
        // Closing removes the card's content again.
        launcher.findViewById(R.id.admob_native_close_btn).performClick();
        assertEquals(0, card.getChildCount());
    }

    @Test
    public void appLovinNoFillRewardsNothing() throws Exception {
        start();
        AdManager.getInstance().loadNativeAd();
        // With no fill the native load is retried until its load count reaches five, and no
        // AppLovin item is listed.
        NetworkTest.await(() -> AdManager.adLoadCount == 5);
        assertTrue(TodayChoiceAds.getInstance().appLovinItems.isEmpty());
        AdManager.getInstance().loadInterstitial();
        NetworkTest.await(() -> logged("applovin interstitial failed"));
        // Showing with no rewarded ad loaded toasts ir_get_failed and reports
        // invalid_ad_not_available.
        AdManager.getInstance().showRewardedVideo();
        assertEquals(launcher.getString(R.string.ir_get_failed), ShadowToast.getTextOfLatestToast());
        NetworkTest.await(() -> reported("invalid_ad_not_available"));
    }

    @Test
    public void unityStartsAndFailsAsNoFill() throws Exception {
        start();
        // Unity starts with the Launcher, and its interstitial load fails as no fill.
        NetworkTest.await(() -> logged("unity interstitial failed"));
    }

    @Test
    public void deliveredAdsAreBoundClickedAndRewarded() throws Exception {
        // ColorDrawable has no equals of its own, so the icon checks below expect this very object
        // in the views.
        Drawable icon = new ColorDrawable(Color.RED);
        AdLoader.fillNext(gardenQuest(icon));
        start();
        NetworkTest.await(() -> !TodayChoiceAds.getInstance().admobItems.isEmpty());
        AdTodayChoiceBean.AdMobBean admob = (AdTodayChoiceBean.AdMobBean) TodayChoiceAds.getInstance().admobItems.get(0);
        // Binds the delivered AdMob ad at its position, then checks its headline, button text and
        // icon.
        launcher.showAdMob((NativeAd) admob.getObject(), admob.getPosition());
        assertEquals("Garden Quest", ((TextView) launcher.findViewById(R.id.admob_ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) launcher.findViewById(R.id.admob_app_btn)).getText().toString());
        assertEquals(icon, ((ImageView) launcher.findViewById(R.id.admob_ad_icon)).getDrawable());

        // MaxAd is written as a lambda returning a native ad with title, body, call to action and
        // icon. The same ad fills the native, interstitial and rewarded loads below.
        MaxAd max = () -> new MaxNativeAd("Sky Racer", "Race", "Play", icon);
        MaxNativeAdLoader.fillNext(max);
        AdManager.getInstance().loadNativeAd();
        NetworkTest.await(() -> !TodayChoiceAds.getInstance().appLovinItems.isEmpty());
        AdTodayChoiceBean.AppLovinNativeBean appLovin = (AdTodayChoiceBean.AppLovinNativeBean) TodayChoiceAds.getInstance().appLovinItems.get(0);
        launcher.showAppLovin((MaxAd) appLovin.getObject(), appLovin.getPosition());
        assertEquals("Sky Racer", ((TextView) launcher.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Play", ((TextView) launcher.findViewById(R.id.cta_button)).getText().toString());
        assertEquals(icon, ((ImageView) launcher.findViewById(R.id.icon_image_view)).getDrawable());

        // A device answers the click reports' id.
        Settings.System.putString(launcher.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e9a1b2d4c67");
        MaxInterstitialAd.fillNext(max);
        AdManager.getInstance().loadInterstitial();
        // The interstitial sends one applovin_inter report here; the click below sends a second,
        // so the count of two is awaited.
        NetworkTest.await(() -> reported("applovin_inter"));
        FullscreenAd.clickShownAd();
        NetworkTest.await(() -> server.reports().stream().filter(r -> r.contains("applovin_inter")).count() == 2);
        FullscreenAd.closeShownAd();

        // Logged out, the reward the user earned fails as "google_not_login" in AccountManager2.rewardUser.
        MaxRewardedAd.fillNext(max);
        AdManager.getInstance().loadRewarded();
        // Runs the posted load callback so the rewarded ad is ready before showRewardedVideo.
        ShadowLooper.idleMainLooper();
        AdManager.getInstance().showRewardedVideo();
        // The shown rewarded ad is reported as applovin_rewarded.
        NetworkTest.await(() -> reported("applovin_rewarded"));
        // A second request while it is on screen is refused.
        AdManager.getInstance().showRewardedVideo();
        assertEquals(launcher.getString(R.string.ir_reward_showing), ShadowToast.getTextOfLatestToast());
        FullscreenAd.closeShownAd();
        // Closing the rewarded ad fails the reward for the logged-out user, which is reported as
        // invalid_google_not_login.
        NetworkTest.await(() -> reported("invalid_google_not_login"));
    }
}
