/*
 * Exercises the account flow of a started Launcher against local market and account servers. A
 * sign-in is requested through AccountManager2.openLogin and answered by hand with an id and a
 * token; the account server then holds an account named g_ followed by the id. Before a sync, a
 * reward or an account change, a test edits that account's level or token on the server and checks
 * that the client follows. Market reports are matched by their module field, and the connectivity
 * receiver's static flag is read by reflection.
 */
package com.lorretra.launcher;

import static com.lorretra.launcher.NetworkTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.lorretra.launcher.server.AccountServer;
import com.lorretra.launcher.server.MarketServer;
import com.lorretra.launcher.utils.NetworkChangeReceiver;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.vip.AccountManager2;
import service.SyncManager;
import signin.GoogleSignInLauncher;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static MarketServer market;
    private static AccountServer accounts;
    private Launcher launcher;

    @BeforeClass
    public static void servers() {
        market = LocalServer.market();
        accounts = LocalServer.account();
    }

    @Before
    public void startLauncher() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Asks for sign-in the way the hotseat does and answers the sign-in screen with this account. */
    private void signIn(String id, String token) {
        ShadowActivity shadow = shadowOf(launcher);
        AccountManager2.openLogin("hotseat");
        // openLogin starts the sign-in screen for a result, and checking the action confirms that
        // the recorded launch is that request.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInLauncher.ACTION_SIGN_IN, request.getAction());
        // Plays the sign-in screen's answer: RESULT_OK with the id and token extras.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInLauncher.EXTRA_ID, id).putExtra(GoogleSignInLauncher.EXTRA_TOKEN, token));
    }

    private AccountServer.Account loggedIn(String id) throws InterruptedException {
        // For id 1001 the token is google-1001 and the server-side account is g_1001.
        signIn(id, "google-" + id);
        await(AccountManager2::isLoggedIn);
        // Returns the server's own record, which the tests change to steer later syncs.
        return accounts.account("g_" + id);
    }

    private static boolean reported(String event) {
        // Matches the report's JSON module field exactly, not a substring of some other field.
        return market.reports().stream().anyMatch(r -> r.contains("\"module\":\"" + event + "\""));
    }

    @Test
    public void signInLogsInAtTheAccountServer() throws Exception {
        assertFalse(AccountManager2.isLoggedIn());
        AccountServer.Account account = loggedIn("1001");
        assertEquals("g_1001", AccountManager2.getUsername());
        assertEquals(account.accesstoken, AccountManager2.getAccessToken());
        // A fresh login has level 0, while a logged-out client reports -1.
        assertEquals(0, AccountManager2.getLevel());
    }

    @Test
    public void aLoginWithABadSignIsRefusedAndStaysLoggedOut() throws Exception {
        // The token goes into the form unencoded, so its '&' cuts the field the sign covers.
        signIn("1002", "google&token");
        // The Launcher tells the user.
        await(() -> launcher.getString(R.string.google_not_login).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager2.isLoggedIn());
        // The refused login creates no account on the server.
        assertNull(accounts.account("g_1002"));
    }

    @Test
    public void aLoginAbroadHidesTheHotseatsCloseButtonAndAdCorner() throws Exception {
        View close = launcher.findViewById(R.id.layout_close), corner = launcher.findViewById(R.id.iv_ad_corner);
        assertEquals(View.VISIBLE, close.getVisibility()); // abroad, with ads
        loggedIn("1005");
        // INVISIBLE keeps the close button's space in the layout, while GONE removes the corner
        // entirely.
        await(() -> close.getVisibility() == View.INVISIBLE && corner.getVisibility() == View.GONE);
    }

    @Test
    public void heartbeatKeepsALiveSessionAndARefusedOneLogsOut() throws Exception {
        AccountServer.Account account = loggedIn("1003");
        account.level = 1;
        // The heartbeat sync brings the server's new level to the client.
        SyncManager.getInstance().sync();
        await(() -> AccountManager2.getLevel() == 1);
        assertTrue(AccountManager2.isLoggedIn());

        account.accesstoken = null; // the server ends the session
        SyncManager.getInstance().sync();
        await(() -> !AccountManager2.isLoggedIn());
        // Logging out resets the level to -1.
        assertEquals(-1, AccountManager2.getLevel());
    }

    @Test
    public void aRewardIsCountedAndTheLevelFollowsTheServer() throws Exception {
        AccountServer.Account account = loggedIn("1004");
        account.level = 2; // the server grants no VIP by itself
        AccountManager2.rewardUser();
        await(() -> AccountManager2.getLevel() == 2);
        // The server counted exactly one rewarded video.
        assertEquals(1, account.videos.get());
    }

    @Test
    public void aFailedRewardIsShownAndReported() throws Exception {
        AccountManager2.rewardUser(); // logged out: reported, no toast
        AccountManager2.rewardFailed("ad_is_showing");
        assertEquals(launcher.getString(R.string.ir_reward_showing), ShadowToast.getTextOfLatestToast());
        // Only one toast in total: the logged-out reward shows none, so this one comes from
        // rewardFailed.
        assertEquals(1, ShadowToast.shownToastCount());
        // Each failure is reported as its own module: adrewarded-invalid_ followed by the reason.
        await(() -> reported("adrewarded-invalid_google_not_login") && reported("adrewarded-invalid_ad_is_showing"));
    }

    @Test
    public void anAccountChangeReportsTheGoogleAccountAndSyncs() throws Exception {
        AccountServer.Account account = loggedIn("1005");
        account.level = 3;
        shadowOf(AccountManager.get(launcher)).addAccount(new Account("ann@example.com", "com.google"));
        launcher.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        // Idling the main looper delivers the broadcast before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The gid- report carries the new Google account's name, and level 3, set only on the
        // server, shows that a sync followed.
        await(() -> reported("gid-ann@example.com") && AccountManager2.getLevel() == 3);
    }

    @Test
    public void aConnectivityChangeIsRecorded() throws Exception {
        ConnectivityManager manager = launcher.getSystemService(ConnectivityManager.class);
        Field connected = NetworkChangeReceiver.class.getDeclaredField("connected");
        // The field is private and static, so it is opened by reflection and read with a null
        // instance.
        connected.setAccessible(true);
        // No active network is the disconnected case.
        shadowOf(manager).setActiveNetworkInfo(null);
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(connected.getBoolean(null));

        // A connected Wi-Fi network flips the recorded flag to true.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.getBoolean(null));
    }
}
