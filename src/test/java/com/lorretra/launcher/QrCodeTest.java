/*
 * The Launcher records a store URL in QrCodeDao for each installed app the market knows, and
 * QRService's hover intents swap those apps' icons for QR codes of that URL and back. Each test
 * installs Start's apps and two market apps, launches the Launcher, and polls the dao until all
 * three expected rows exist. Recording happens off the test thread, so the tests need that poll
 * before they read the dao. Codes are checked by decoding them back to text with ZXing readers.
 * bitmap renders a BitMatrix with a white border, and decode enlarges the image before reading it.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.QrCodeDialog;
import app.elrenia.AppMarketHelper;
import app.elrenia.QrCodeDao;
import app.qrcode.QrCodeWriter;
import barcode.datamatrix.DataMatrixWriter;
import com.lorretra.launcher.qr.QRService;

/** QR icon mode, its store-URL cache, the QR dialog and the two barcode writers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    /**
     * The store URL the cache must hold for com.example.notesplus, also used as the dialog's and
     * the hover code's text.
     */
    private static final String NOTES_URL = "http://www.appstore.example/apps-1001-11.html";

    @BeforeClass
    public static void servers() {
        LocalServer.market();
    }

    private Launcher launcher;
    private QrCodeDao dao;

    @Before
    public void startLauncher() throws InterruptedException {
        Start.installApps();
        // Two apps the market knows (market-data.json), beside Start's, which it doesn't.
        Start.installLaunchable("com.example.notesplus", 0);
        Start.installLaunchable("com.example.weathernow", 0);
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        dao = new QrCodeDao(launcher);
        // Polls up to 200 times with 50 ms sleeps (10 s) and ends early. It never fails by itself;
        // a timeout shows up in the tests' assertions instead.
        for (int i = 0; i < 200 && (dao.getBitmapPath("org.example.video") == null
                || dao.getBitmapPath("com.example.notesplus") == null || dao.getBitmapPath("com.example.weathernow") == null); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void storeUrlCacheIsFilledFromChannelOrderAndInstalledApps() {
        assertEquals(NOTES_URL, dao.getBitmapPath("com.example.notesplus"));
        assertEquals("http://www.appstore.example/apps-1002-12.html", dao.getBitmapPath("com.example.weathernow"));
        // A package the market gives no URL still gets a row, holding the text "null", which is
        // why the wait loop sees it as non-null. com.android.camera gets no row at all.
        assertEquals("null", dao.getBitmapPath("org.example.video"));
        assertNull(dao.getBitmapPath("com.android.camera"));
        // After a restart the rows are read back, and recording again adds none.
        AppMarketHelper.recordInstalledApps(Robolectric.buildActivity(Launcher.class).setup().get());
        // Exactly one notesplus row is deleted, so recording again after a restart added no
        // duplicate.
        assertEquals(1, new QrCodeDao(launcher).deleteByPackage("com.example.notesplus"));
    }

    @Test
    public void hoverTurnsIconsIntoStoreUrlCodesAndBack() throws Exception {
        BubbleTextView notes = Start.iconOf(launcher, "com.example.notesplus");
        BubbleTextView video = Start.iconOf(launcher, "org.example.video");
        // The original icons are captured before any hover so that sameAs can compare against them
        // afterwards.
        Bitmap notesIcon = icon(notes);
        Bitmap videoIcon = icon(video);

        hover("qr_hover_enter_intent");
        assertEquals(NOTES_URL, decode(new QRCodeReader(), icon(notes)));
        // The video app's row holds "null", so its icon is left untouched in QR mode.
        assertTrue(videoIcon.sameAs(icon(video)));

        hover("qr_hover_exit_intent");
        assertTrue(notesIcon.sameAs(icon(notes)));

        // With QR codes disabled no URL is recorded, so the icon stays.
        LauncherApplication.qrDisabled = true;
        try {
            // The row is deleted first, so only a new recording could bring a URL back; with QR
            // codes disabled none is written.
            dao.deleteByPackage("com.example.notesplus");
            AppMarketHelper.recordInstalledApps(launcher);
            hover("qr_hover_enter_intent");
            assertTrue(notesIcon.sameAs(icon(notes)));
        } finally {
            LauncherApplication.qrDisabled = false;
        }
    }

    @Test
    public void dialogAndWritersEncodeTextThatReadsBack() throws Exception {
        new QrCodeDialog(launcher).showQrCode(NOTES_URL);
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertEquals(NOTES_URL, decode(new QRCodeReader(), ((BitmapDrawable) image.getDrawable()).getBitmap()));

        BitMatrix qr = new QrCodeWriter().encode("Notes Plus 2.4.1", BarcodeFormat.QR_CODE, 100, 100);
        assertEquals("Notes Plus 2.4.1", decode(new QRCodeReader(), bitmap(qr)));
        // Sizes of 0 are passed to the Data Matrix writer; bitmap uses whatever dimensions the
        // returned matrix has.
        BitMatrix dm = new DataMatrixWriter().encode("Notes Plus 2.4.1", BarcodeFormat.DATA_MATRIX, 0, 0);
        assertEquals("Notes Plus 2.4.1", decode(new DataMatrixReader(), bitmap(dm)));
        // Both writers reject empty contents with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new QrCodeWriter().encode("", BarcodeFormat.QR_CODE, 9, 9));
        assertThrows(IllegalArgumentException.class, () -> new DataMatrixWriter().encode("", BarcodeFormat.DATA_MATRIX, 9, 9));
    }

    private void hover(String action) {
        // Runs onStartCommand with flags 0 and startId 1, delivering the action intent as a hover
        // event would.
        Robolectric.buildService(QRService.class, new Intent(action)).create().startCommand(0, 1);
    }

    private static Bitmap icon(BubbleTextView view) {
        // Index 1 of getCompoundDrawables is the top drawable, which holds the icon above the
        // label.
        return LauncherUtils.drawableToBitmap(view.getCompoundDrawables()[1]);
    }

    private static Bitmap bitmap(BitMatrix m) {
        // The 8 extra pixels give a 4-pixel white border on each side. For example, a 21×21 matrix
        // becomes a 29×29 bitmap with modules drawn from (4,4).
        Bitmap b = Bitmap.createBitmap(m.getWidth() + 8, m.getHeight() + 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    b.setPixel(x + 4, y + 4, 0xff000000);
                }
            }
        }
        return b;
    }

    /** The text of the code in the bitmap, scaled up with a white margin so that it reads as a photo would. */
    private static String decode(Reader reader, Bitmap b) throws Exception {
        // Scaling by 4 with filtering off keeps the module edges sharp. The ARGB pixels then feed
        // a luminance source, and the hybrid binarizer thresholds them into the image the reader
        // decodes.
        Bitmap big = Bitmap.createScaledBitmap(b, b.getWidth() * 4, b.getHeight() * 4, false);
        int[] pixels = new int[big.getWidth() * big.getHeight()];
        big.getPixels(pixels, 0, big.getWidth(), 0, 0, big.getWidth(), big.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(big.getWidth(), big.getHeight(), pixels)));
        return reader.decode(image, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
