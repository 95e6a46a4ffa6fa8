/*
 * Tests the icon menu and export paths of the Launcher under Robolectric, driving them the way the
 * host does: an APP_RCLICK intent with screen coordinates is delivered to ExportService, which
 * shows a PopupWindow whose rows the tests then click. Every test installs the same apps before
 * starting the Launcher, so their icons are on the first workspace page, where iconOf looks for
 * them. The HostAgent records the commands the app sends to the host; because those commands and
 * the toasts arrive asynchronously, tests poll for them with waitFor. System properties point the
 * host port and the QR channel elsewhere for one step and are put back in finally blocks, so later
 * tests see the defaults.
 */
package com.lorretra.launcher;

import static com.lorretra.launcher.SearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorretra.launcher.floating.ExportService;
import com.lorretra.launcher.server.HostAgent;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.elrenia.AppMarketHelper;

/** The icon menu's jobs, from the Launcher's start: the menu, app info, uninstall, export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconMenuTest {

    /**
     * Shared by every test; commands() holds all commands received so far, so checks use contains
     * instead of a position.
     */
    private static HostAgent host;
    private Launcher launcher;

    @BeforeClass
    public static void servers() {
        // The market server is started for the app data it serves; its handle is not kept because
        // no test reads it.
        LocalServer.market();
        host = LocalServer.hostAgent();
    }

    @Before
    public void startLauncher() {
        Start.installApps();
        // An app the market knows (market-data.json), so it has a store URL; two of the system image.
        Start.installLaunchable("com.example.notesplus", 0);
        // FLAG_SYSTEM alone makes a system app whose menu hides uninstall.
        Start.installLaunchable("com.android.deskclock", 0, ApplicationInfo.FLAG_SYSTEM);
        // Adding FLAG_UPDATED_SYSTEM_APP makes a system app whose menu shows uninstall, but
        // choosing it only brings up a toast.
        Start.installLaunchable("com.android.email", 0, ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        // A device answers the moved ANDROID_ID key of Settings.System (the click reports' id) from
        // Settings.Secure; Robolectric does not.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Started after the installs and the settings value, so the Launcher's first load already
        // sees both.
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
    }

    @Test
    public void rightClickMenuOpensAppInfoAndUninstalls() {
        View icon = iconOf("org.example.calculator");
        View menu = rightClick(icon);
        // A user app's menu shows the QR row.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.qrcode_layout).getVisibility());
        menu.findViewById(R.id.info_layout).performClick();
        // Activities started from the Launcher are queued on its own shadow and popped one at a
        // time.
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("org.example.calculator", info.getData().getSchemeSpecificPart());
        // Choosing app info also closes the menu.
        assertFalse(latestPopup().isShowing());

        // A second right click opens a fresh menu, and latestPopup now returns that one.
        rightClick(icon).findViewById(R.id.uninstall_layout).performClick();
        Intent delete = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("org.example.calculator", delete.getData().getSchemeSpecificPart());
        // The system's uninstaller asks; the user agrees and the package goes.
        shadowOf(launcher.getPackageManager()).removePackage("org.example.calculator");
        // The removal broadcast tells the Launcher the package has gone; ten milliseconds of
        // looper time let it take the icon off, leaving the view without a parent.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "org.example.calculator", null)));
        idle(10);
        assertNull(icon.getParent());
    }

    @Test
    public void systemAppsMenuHasNoUninstallThatWorks() {
        // A plain system app's menu hides uninstall but still offers app info.
        View menu = rightClick(iconOf("com.android.deskclock"));
        assertEquals(View.GONE, menu.findViewById(R.id.uninstall_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.info_layout).getVisibility());
        // An updated system app offers uninstall, but the system app stays.
        rightClick(iconOf("com.android.email")).findViewById(R.id.uninstall_layout).performClick();
        // No uninstaller is started; instead the Launcher shows the uninstall_system_app_text
        // toast.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(launcher.getString(R.string.uninstall_system_app_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendToPcAndPhoneGoesThroughTheHost() throws Exception {
        // The install row opens the export dialog, whose radio buttons pick the targets.
        rightClick(iconOf("org.example.calculator")).findViewById(R.id.install_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.exportComputerRadioButton)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.exportPhoneRadioButton)).setChecked(true);
        // With both the computer and the phone checked, confirming sends a command to the host for
        // each target.
        dialog.findViewById(R.id.confirmTextView).performClick();
        awaitToast(R.string.exporting_success);
        // A command joins the action, the package and the app's label with hyphens, here
        // "Calculator".
        assertTrue(host.commands().contains("exportapk-org.example.calculator-Calculator"));
        // The phone import can arrive after the success toast, so it is polled for.
        waitFor(() -> host.commands().contains("import-org.example.calculator-Calculator"));

        // With no host listening there is no answer: the user is asked to wait.
        String port = System.getProperty("lorretra.host_command_port");
        // Port 0 asks the system for a free port, and the socket closes at the end of the block,
        // so nothing is listening on that port when the export connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("lorretra.host_command_port", String.valueOf(closed.getLocalPort()));
        }
        // finally puts the saved port back, so later tests reach the host again.
        try {
            rightClick(iconOf("org.example.clock")).findViewById(R.id.install_layout).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((RadioButton) dialog.findViewById(R.id.exportComputerRadioButton)).setChecked(true);
            dialog.findViewById(R.id.confirmTextView).performClick();
            // With no answer from the host, the wait toast is shown instead of the success toast.
            awaitToast(R.string.exporting_wait);
        } finally {
            System.setProperty("lorretra.host_command_port", port);
        }
    }

    @Test
    public void hoveringQrEntryShowsTheStoreUrlCode() throws Exception {
        // The channel ids load in the background, and the QR lookup needs them before the hover.
        waitFor(() -> !AppMarketHelper.channelIds.isEmpty());
        View row = rightClick(iconOf("com.example.notesplus")).findViewById(R.id.qrcode_layout);
        // A hover-enter event at (1, 1) from a mouse source, dispatched twice below.
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_ENTER, 1, 1, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        // The default channel (cd5e...) has no QR codes: only the failure toast shows.
        PopupWindow menu = latestPopup();
        row.dispatchGenericMotionEvent(hover);
        // The failed lookup opens no new window, so the latest popup is still the menu.
        assertEquals(menu, latestPopup());
        awaitToast(R.string.xyaz_window_qrcode_failed);

        // The channel override is set only around this second dispatch and is cleared in finally.
        System.setProperty("lorretra.qr_channel", "7c8b0000");
        try {
            row.dispatchGenericMotionEvent(hover);
        } finally {
            System.clearProperty("lorretra.qr_channel");
        }
        // The QR window has now become the latest popup, and its image view holds the code.
        ImageView code = latestPopup().getContentView().findViewById(R.id.qrcode_imgView);
        // Drawing needs both the image and a laid-out, non-zero size, so the test waits for both.
        waitFor(() -> code.getDrawable() != null && code.getWidth() > 0);
        // Read from the hover window's pixels, with the app's icon over the code's centre.
        Bitmap shown = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view as it is shown, with the app's icon over the centre of the code.
        code.draw(new Canvas(shown));
        // The full store URL for the app must still be readable, even with the icon covering the
        // centre.
        assertEquals("http://www.appstore.example/apps-1001-11.html", decode(shown));
    }

    @Test
    public void exportWritesTheIconToDownloadAlsoForTheHost() throws Exception {
        // The public Downloads folder, where an export writes the icon as "<label>.png".
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        rightClick(iconOf("org.example.calculator")).findViewById(R.id.export_windows_layout).performClick();
        // The file is read right after the click, so it is already written when performClick
        // returns.
        byte[] file = Files.readAllBytes(new File(download, "Calculator.png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(file, 0, file.length);
        // The exported PNG is as wide as LauncherUtils.iconSize.
        assertEquals(LauncherUtils.iconSize, png.getWidth());
        // The shortcut command adds the app's main activity class to the package and label.
        waitFor(() -> host.commands().contains("exportshortcut-org.example.calculator-Calculator-org.example.calculator.MainActivity"));

        // The export_shortcut intent names its package in an extra, so no menu is needed.
        export(new Intent("com.lorretra.launcher.export_shortcut").putExtra("packageName", "org.example.clock"));
        assertTrue(new File(download, "Clock.png").isFile());
        // export_file carries no package; the right click just before selects the camera, whose
        // icon is then exported.
        rightClick(iconOf("com.android.camera"));
        export(new Intent("com.lorretra.launcher.export_file"));
        assertTrue(new File(download, "Camera.png").isFile());
        waitFor(() -> host.commands().contains("exportshortcut-com.android.camera-Camera-com.android.camera.MainActivity"));
    }

    @Test
    public void iconDraggedOntoInfoTargetOpensAppInfo() {
        View icon = iconOf("org.example.calculator");
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // Every event of the gesture uses t as its down time, so they make up a single gesture.
        long t = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // Idling 50 ms past the long-press timeout lets the long press fire and start the drag,
        // which shows the info target.
        idle(ViewConfiguration.getLongPressTimeout() + 50);
        View target = launcher.findViewById(R.id.info_target);
        assertEquals(View.VISIBLE, target.getVisibility());

        target.getLocationInWindow(at);
        // The centre of the info target, where the icon is moved and let go.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // The move and the release come 900 and 950 ms after the press, keeping the events in
        // order.
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("org.example.calculator", started.getData().getSchemeSpecificPart());
        // The drop also hides the target again.
        assertEquals(View.GONE, target.getVisibility());

        // A drag let go anywhere else opens nothing.
        iconOf("org.example.clock").performLongClick();
        // The release is near the window's bottom-left corner, away from the info target.
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 990, MotionEvent.ACTION_UP, 5, launcher.getWindow().getDecorView().getHeight() - 5, 0));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Only the first workspace page is searched, and a match is made on the package of each
     * ShortcutInfo tag's intent component.
     */
    private View iconOf(String pkg) {
        ViewGroup page = ((CellLayout) launcher.getWorkspace().getChildAt(0)).getShortcutsAndWidgets();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (((ShortcutInfo) page.getChildAt(i).getTag()).intent.getComponent().getPackageName().equals(pkg)) {
                return page.getChildAt(i);
            }
        }
        throw new AssertionError(pkg + " has no icon on the first page");
    }

    /** The host's right click on the icon (APP_RCLICK to ExportService); returns the menu shown. */
    private View rightClick(View icon) {
        // Screen coordinates plus 5 px put the point inside the icon; they reach ExportService as
        // the posX and posY extras.
        int[] at = new int[2];
        icon.getLocationOnScreen(at);
        export(new Intent("com.lorretra.launcher.APP_RCLICK").putExtra("posX", at[0] + 5).putExtra("posY", at[1] + 5));
        // A right click that hits no icon shows no menu and fails here.
        assertTrue(latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static void export(Intent intent) {
        // Each intent gets a new service instance; create followed by startCommand delivers it at
        // once, with flags 0 and start id 1.
        Robolectric.buildService(ExportService.class, intent).create().startCommand(0, 1);
    }

    private static PopupWindow latestPopup() {
        // The latest popup window recorded on the application's shadow, whichever view opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void awaitToast(int text) throws InterruptedException {
        // The text is resolved once, then the test polls until the most recent toast shows exactly
        // that text.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code's text, read from the image on white with a margin, as a phone's camera would. */
    private static String decode(Bitmap code) throws Exception {
        // The page is twice the code's size and the code is drawn at half its size from the
        // corner, so it is centred with a white margin: a 200×200 code lands at 100..300 on a
        // 400×400 page.
        Bitmap page = Bitmap.createBitmap(code.getWidth() * 2, code.getHeight() * 2, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        new Canvas(page).drawBitmap(code, code.getWidth() / 2f, code.getHeight() / 2f, null);
        // One ARGB int per pixel, row by row, the layout RGBLuminanceSource reads.
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(page.getWidth(), page.getHeight(), pixels)));
        // TRY_HARDER makes the reader spend more effort finding the code in the image.
        return new QRCodeReader().decode(image, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
