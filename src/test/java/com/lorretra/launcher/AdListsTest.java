/*
 * Checks the order and filtering of AppLists.appItems, the search ad list built at the
 * application's start from the market server's rank list and rules. Each test first changes the
 * device, by installing an app or adding a Google account, and then waits for a fresh build
 * through AppListManager's listener.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdItem;
import app.ads.AdLauncherManager;
import app.ads.AppListManager;
import app.ads.AppLists;

/** The search ad list the application's start builds from the server's rank list and rules. */
@RunWith(RobolectricTestRunner.class)
public class AdListsTest {

    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    /** Waits for the start's build of AppLists.appItems and gives its names. */
    static List<String> builtSearchAds() throws InterruptedException {
        // Cleared first so that names left from an earlier build are not mixed in.
        AppLists.appItems.clear();
        AtomicInteger built = new AtomicInteger();
        // Counts finished builds; the wait ends at the first one.
        AppListManager.getInstance().setListener(built::incrementAndGet);
        NetworkTest.await(() -> built.get() > 0);
        List<String> names = new ArrayList<>();
        for (AdItem item : AppLists.appItems) {
            names.add(item.getName());
        }
        return names;
    }

    /** The rank list names the blacklisted Word Quest twice in a row: both go. */
    @Test
    public void whitelistedFirstWithoutBlacklistedInstalledOrPlayApps() throws Exception {
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chessmaster";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
        // Compared with the account case, Weather Now and Chess Master are absent, and the
        // whitelisted pair comes first in both tests.
        assertEquals(Arrays.asList("Photo Studio", "Notes Plus"), builtSearchAds());
        assertTrue(AdLauncherManager.getInstance().isReady());
    }

    @Test
    public void aGoogleAccountKeepsThePlayApps() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("user@example.com", "com.google"));
        // The whitelisted apps still lead the list, followed by the Play apps.
        assertEquals(Arrays.asList("Photo Studio", "Notes Plus", "Weather Now", "Chess Master"), builtSearchAds());
    }
}
