/*
 * Drives the app's DownloadManager against the local market server and checks the statuses it
 * reports, the file it writes, the events it posts on the default EventBus and the install intent
 * it starts. It also checks how two download buttons map a status to a text. Each test gets a
 * fresh manager: setUp first clears the manager singleton and the FileProvider path cache through
 * newApplication, then fetches the instance and registers the test as a subscriber, so events from
 * the run land in the events list until tearDown unregisters it. Statuses are compared as plain
 * ints; the button test's texts array reads them as 1 download, 2 wait, 3 stop, 4 pause, 5
 * installing, 6 open and 7 update.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.InstallReceiverEvent;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.download.SearchDetailDownloadButton;
import com.lorretra.launcher.drawer.DrawerDownloadButton;
import com.lorretra.launcher.server.MarketServer;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Started once for the whole class; tests build their apk URLs from its baseUrl.
     */
    private static MarketServer server;
    /**
     * Filled from subscriber callbacks, which EventBus runs on the posting thread by default, here
     * possibly the download's thread, so a copy-on-write list lets the test iterate while events
     * may still arrive. JUnit makes a new instance per test, so the list only ever holds the
     * current test's events.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private DownloadManager manager;

    @BeforeClass
    public static void servers() {
        server = LocalServer.market();
    }

    /**
     * Both subscribers only record; the assertions run later on the test thread. EventBus matches
     * each one by its parameter type, so each receives only its own event class.
     */
    @Subscribe
    public void onDownload(DownloadMessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onInstall(InstallReceiverEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Must come before getInstance, or getInstance would hand back the previous test's
        // manager, which is built on an application that is gone.
        newApplication();
        manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        // Undone in tearDown; otherwise EventBus would keep this instance and a later test's
        // events would reach it too.
        EventBus.getDefault().register(this);
    }

    /**
     * One download manager and one file provider path per application: the previous test's
     * application and data dir are gone, and its manager hears no more installs. The device's id,
     * which Android also answers through Settings.System.
     */
    static void newApplication() throws Exception {
        // old is null on the first call, when no manager has been made yet, and then nothing is
        // unregistered.
        Object old = setStatic(DownloadManager.class, "instance", null);
        if (old != null) EventBus.getDefault().unregister(old);
        // FileProvider keeps its path strategy per authority in this static map; clearing it makes
        // the next lookup read the new application's files dir.
        java.lang.reflect.Field field = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        field.setAccessible(true);
        ((java.util.Map<?, ?>) field.get(null)).clear();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e9a1b2d4c67");
    }

    /** Sets the static field of c, private or not, to value; returns the value it had. */
    static Object setStatic(Class<?> c, String field, Object value) throws Exception {
        // getDeclaredField sees only fields declared on c itself, not inherited ones, and a wrong
        // name throws NoSuchFieldException. A static field takes null as the receiver in both get
        // and set.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the package name and the URL are set: the package name is the key that getAppStatus and
     * getAppProgress look up, and the URL is what gets fetched.
     */
    static AppBean.AppInfo app(String packageName, String url) {
        AppBean.AppInfo info = new AppBean.AppInfo();
        info.setPackageName(packageName);
        info.setDownloadUrl(url);
        return info;
    }

    @Test
    public void downloadWritesTheApkReportsProgressAndOpensTheInstaller() throws Exception {
        // The URL's file name matches where the test later expects the apk,
        // filesDir/apk/com.example.chessmaster.apk.
        String url = server.baseUrl() + "apk/com.example.chessmaster.apk";
        manager.startDownload(app("com.example.chessmaster", url), "launcher-search");
        // Status 5 (installing) comes after a finished transfer, so by then progress must read
        // 100.
        NetworkTest.await(() -> manager.getAppStatus("com.example.chessmaster") == 5);
        assertEquals(100, manager.getAppProgress("com.example.chessmaster"));

        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk/com.example.chessmaster.apk");
        // Fetches the same URL again and compares the bytes, so a truncated or partly written file
        // fails here.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        boolean sawProgress = false;
        for (Object e : events) {
            // State 3 marks a progress event, and each one must carry the source tag that was
            // passed to startDownload.
            if (e instanceof DownloadMessageEvent && ((DownloadMessageEvent) e).getState() == 3) {
                sawProgress = true;
                assertEquals("launcher-search", ((DownloadMessageEvent) e).getSource());
            }
        }
        assertTrue(sawProgress);
        // The installer is started just after the status turns to 5, on the download's thread.
        NetworkTest.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_VIEW with the package-archive MIME type is how an apk is handed to the system
        // installer.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void pauseAndCancelStopTheTransfer() throws Exception {
        // A server that accepts and never answers keeps the first transfer running.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 gave a free port. The path never matters, because this socket never answers.
            String stalled = "http://127.0.0.1:" + silent.getLocalPort() + "/apk/a.apk";
            manager.startDownload(app("com.example.a", stalled), "test");
            // Accepting and holding the connection leaves the request waiting for a response. Both
            // sockets close only after the asserts inside.
            try (Socket held = silent.accept()) {
                NetworkTest.await(() -> manager.getAppStatus("com.example.a") == 3);
                manager.startDownload(app("com.example.b", server.baseUrl() + "apk/com.example.b.apk"), "test");
                // b is started while a is running and must wait (2), so a running task keeps the
                // next one queued.
                assertEquals(2, manager.getAppStatus("com.example.b"));

                manager.pauseTask("com.example.a");
                assertEquals(4, manager.getAppStatus("com.example.a"));
                manager.cancelTask("com.example.b");
                // Cancel takes b back to 1, the same status as a download never started.
                assertEquals(1, manager.getAppStatus("com.example.b"));
            }
        }
        // Leaving the try closed both sockets, which ends a's stalled request. After the wait, a
        // must still read paused (4), and b must neither restart nor have written its file.
        Thread.sleep(300);
        assertEquals(4, manager.getAppStatus("com.example.a"));
        assertEquals(1, manager.getAppStatus("com.example.b"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk/com.example.b.apk").exists());
    }

    @Test
    public void buttonsShowTheStateMappedFromTheStatus() {
        SearchDetailDownloadButton search = new SearchDetailDownloadButton(RuntimeEnvironment.getApplication());
        DrawerDownloadButton drawer = new DrawerDownloadButton(RuntimeEnvironment.getApplication(), null);
        // Indexed by status, so index 0 is an unused filler and status n expects texts[n].
        int[] texts = {0, R.string.button_download_text, R.string.button_wait_text, R.string.button_stop_text,
                R.string.button_pause_text, R.string.button_installing_text, R.string.button_open_text, R.string.button_update_text};
        for (int status = 1; status <= 7; status++) {
            search.setButtonStatus(status);
            // button(status) only names the failing status in the assertion message.
            assertEquals(button(status), search.getResources().getString(texts[status]), search.getText().toString());
            assertEquals(status, search.getStatus());
            if (status <= 6) { // the drawer's button has no update state
                drawer.setButtonStatus(status);
                // The drawer button's text serves only as the message; its strings are not
                // checked.
                assertEquals(drawer.getText().toString(), status, drawer.getStatus());
            }
        }
    }

    private static String button(int status) {
        return "status " + status;
    }

    @Test
    public void packageAddedAndRemovedArePostedAndTheAppCountsAsInstalled() {
        String pkg = "com.example.notesplus";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Installed into the shadow package manager before the broadcast, so the package counts as
        // installed when the added broadcast is handled, giving status 6 (open).
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // Receivers run on the main looper, which Robolectric keeps paused; idling delivers the
        // broadcast before the assert.
        ShadowLooper.idleMainLooper();
        assertEquals(6, manager.getAppStatus(pkg));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        ShadowLooper.idleMainLooper();
        // Index 0 and 1 are the added and removed events in send order, since no download ran in
        // this test.
        InstallReceiverEvent added = (InstallReceiverEvent) events.get(0);
        InstallReceiverEvent removed = (InstallReceiverEvent) events.get(1);
        assertEquals(pkg, added.getPackageName());
        assertEquals("install", added.getStatus());
        assertEquals("uninstall", removed.getStatus());
    }
}
