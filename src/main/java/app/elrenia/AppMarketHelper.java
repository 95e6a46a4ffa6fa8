/*
 * Builds store-page links for installed apps, keeps them per package in a local SQLite table
 * through QrCodeDao, and draws them as QR codes over launcher icons. fetchChannelOrder fills
 * channelIds and, once it has entries, hands off to retryRecordApps, which waits for the launcher
 * and then runs recordInstalledApps. Each link joins the id from fetchAppInfo with the channel id
 * mapped to its "from" source. refreshQrIcons swaps workspace shortcut icons for QR bitmaps of
 * stored links, and refreshLauncherIcons reapplies the normal icons. channelIds, appInfo and
 * retryCount are static state shared by all these calls.
 */
package app.elrenia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.lorretra.launcher.BubbleTextView;
import com.lorretra.launcher.CellLayout;
import com.lorretra.launcher.FolderIcon;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.LauncherModel;
import com.lorretra.launcher.LauncherHolder;
import com.lorretra.launcher.ShortcutInfo;
import com.lorretra.launcher.ItemInfo;
import com.lorretra.launcher.GridSettings;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.launcher.LauncherChecker;
import app.launcher.PackageUtils;

public abstract class AppMarketHelper {
    /**
     * Maps a "from" source to a channel id. While it is empty, no link is built.
     */
    public static Map channelIds = new HashMap();
    /**
     * A single map reused by every fetchAppInfo call: each call overwrites "from" and "appid", and
     * every caller gets this same instance back.
     */
    public static Map appInfo = new HashMap();
    /**
     * Shared by both retry loops and never reset here. fetchChannelOrder stops once it reaches 5
     * and retryRecordApps once it reaches 10, counting retries made by either.
     */
    private static int retryCount = 0;

    /**
     * Looks up and stores a link for each installed package that has no row yet. Network calls run
     * one after another on the calling thread.
     */
    public static void recordInstalledApps(Context context) {
        String commandTag = config.AppConfig.getChannel();
        // With no channel configured, nothing is recorded.
        if (TextUtils.isEmpty(commandTag)) {
            return;
        }
        // channels starting with this prefix do not record app links
        if (commandTag.startsWith("cd5e")) {
            return;
        }
        QrCodeDao qrCodeDao = new QrCodeDao(context);
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoList) {
            String aPkg = packageInfo.packageName;//系统软件&&自己的包名排除
            // && binds tighter than ||, so only launcher-namespace packages other than the market
            // package are excluded. Packages that already have a row are skipped too, including
            // the "null" marker getAppUrl leaves after a failed lookup. When qrDisabled is set,
            // every package is skipped.
            if (aPkg.contains("com.google") || aPkg.contains("com.android")
                    || aPkg.contains("com.cyanogenmod.filemanager")
                    || aPkg.contains("com.svox.pico")
                    || aPkg.contains("com.koushikdutta.superuser")
                    || "android".equals(aPkg)
                    || aPkg.contains("setupwizard")
                    || LauncherApplication.qrDisabled
                    || aPkg.contains("lorretra") && !"com.lorretra.market".equals(aPkg)
                    || !TextUtils.isEmpty(qrCodeDao.getBitmapPath(aPkg))) {
                continue;
            }

            // The market package's link is resolved through another package name and saved under
            // the market package. resolveAndSaveAppUrl does that save itself, so its result is not
            // needed here.
            if (aPkg.equals("com.lorretra.market")) {
                if (TextUtils.isEmpty(qrCodeDao.getBitmapPath(aPkg))) {
                    resolveAndSaveAppUrl("com.lorretra.xymarket", "com.lorretra.market");
                }
            } else if (TextUtils.isEmpty(qrCodeDao.getBitmapPath(aPkg))) {
                // A null result (lookup failed or no channel ids) saves nothing here.
                String appUrl = getAppUrl(aPkg);
                if (!TextUtils.isEmpty(appUrl)) {
                    qrCodeDao.saveBitmapPath(aPkg, appUrl);
                }
            }
        }

    }

    /**
     * Polls once a second by recursion until the launcher is ready, blocking the calling thread on
     * each wait. It gives up silently once the shared counter reaches 10.
     */
    private static void retryRecordApps() {

        if (LauncherChecker.isReady(Launcher.getInstance())) {
            recordInstalledApps(Launcher.getInstance());
        } else {
            SystemClock.sleep(1000L);
            if (retryCount < 10) {
                ++retryCount;
                retryRecordApps();
            }
        }
    }

    /**
     * Joins UTF-8 lines without separators, so a multi-line body comes back as one line, which a
     * JSON body still parses as. On IOException it returns what was read so far. Closing the
     * reader also closes the given stream.
     */
    public static String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;

        String strRead = null;
        try {
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            while ((strRead = br.readLine()) != null) {
                sb.append(strRead);
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return sb.toString();
    }


    /**
     * Black for set modules and opaque white otherwise. The bitmap comes out smaller than widthPix
     * because the quiet zone is trimmed. Null when the content can't be encoded.
     */
    public static Bitmap createQrBitmap(String content, int widthPix) {
        BitMatrix matrix;

        try {
            // The writer scales the code to fill widthPix by widthPix and pads it with a white
            // margin, which trimBitMatrix removes.
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        BitMatrix trimed = trimBitMatrix(matrix);
        int width = trimed.getWidth();
        int height = trimed.getHeight();
        // Row-major order: in a 100-wide bitmap, pixel (3, 2) is index 203.
        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (trimed.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else
                    pixels[y * width + x] = 0xffffffff;
            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Crops the white margin around the code
    private static BitMatrix trimBitMatrix(BitMatrix bm) {

        // rect holds left, top, width and height of the set modules. The copy spans one more row
        // and column than that box: a 50 by 50 box at (20, 20) copies source rows and columns 20
        // through 70 into a 51 by 51 matrix.
        int[] rect = bm.getEnclosingRectangle();
        int width = rect[2] + 1;
        int height = rect[3] + 1;

        BitMatrix newBm = new BitMatrix(width, height);
        newBm.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (bm.get(rect[0] + i, rect[1] + j))
                    newBm.set(i, j);
            }
        }
        return newBm;

    }

    /**
     * Gets the package's "from" source and id from the market service. Returns the shared appInfo,
     * or null on a non-200 status, a failed request, invalid JSON, or a missing "app", "from" or
     * "id" field, since getJSONObject and getString throw.
     */
    public static Map fetchAppInfo(String pkg) {
        try {
            String address = config.AppConfig.getServerUrl() +
                    "new_market/service.php?action=getappinfo&packagename=" + pkg + "&channel=" + config.AppConfig.getChannel() +
                    "&hver=" + config.AppConfig.getHostVersion()
                    + "&gver=" + Build.VERSION.RELEASE + "&ver=" + PackageUtils.getAppVersionName();
            String strJson = httpGet(address);
            if (strJson == null) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(strJson);

            JSONObject app = jsonObject.getJSONObject("app");
            if (app != null) {
                appInfo.put("from", app.getString("from"));
                appInfo.put("appid", app.getString("id"));
            }

            return appInfo;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills channelIds from the "order" array; when two entries share a "from", the last one wins.
     * A failed request returns at once. An empty map instead waits 5 seconds and recurses while
     * the shared counter is below 5. Any exception, such as a malformed entry, only prints a stack
     * trace.
     */
    public static void fetchChannelOrder() {
        try {
            String address = config.AppConfig.getServerUrl() + "new_market/v2/getchannelorder.php?channel=" + config.AppConfig.getChannel() +
                    "&hver=" + config.AppConfig.getHostVersion() + "&gver=" + Build.VERSION.RELEASE
                    + "&ver=" + PackageUtils.getAppVersionName();
            String strJson = httpGet(address);
            if (strJson == null) {
                return;
            }

            JSONArray jsonArray = new JSONObject(strJson).getJSONArray("order");
            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jo = (JSONObject) jsonArray.opt(i);
                    channelIds.put(jo.getString("from"), jo.getString("id"));
                }
            }
            if (channelIds != null && channelIds.size() > 0) {
                retryRecordApps();
            } else {
                SystemClock.sleep(5000L);
                if (retryCount < 5) {
                    ++retryCount;
                    fetchChannelOrder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the body only for status 200; any other status or exception gives null. The inner
     * finally closes the stream and disconnects on every path, including after the body is
     * returned.
     */
    private static String httpGet(String url) {
        URL remoteUrl = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            remoteUrl = new URL(url);
            conn = (HttpURLConnection) remoteUrl.openConnection();
            try {
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == 200) {
                    is = new BufferedInputStream(conn.getInputStream());
                    String text = readStream(is);//将输入流转换成字符串
                    is.close();
                    return text;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed lookup stores the literal "null" for the package, which blocks later lookups and is
     * filtered out by the contains("null") checks before drawing. If "from" has no channel entry,
     * "null" is joined into the link, so that link is never drawn either. The saves need
     * Launcher.getInstance() to be set.
     */
    public static String getAppUrl(String pkg) {

        String appUrl = null;
        Map appInfo = fetchAppInfo(pkg);
        if (appInfo == null) {
            QrCodeDao qrCodeDao = new QrCodeDao(Launcher.getInstance());
            qrCodeDao.saveBitmapPath(pkg, "null");
            return null;
        }
        String from = (String) appInfo.get("from");
        String id = (String) appInfo.get("appid");
        if (channelIds != null && channelIds.size() > 0) {
            appUrl = "http://www.appstore.example/apps-" + id + "-" + (String) channelIds.get(from) + ".html";
        }
        if (pkg.equals("com.lorretra.xymarket")) {
            QrCodeDao qrCodeDao = new QrCodeDao(Launcher.getInstance());
            qrCodeDao.saveBitmapPath(pkg, appUrl);
        }
        return appUrl;
    }

    /**
     * Same lookup as getAppUrl, except a failed lookup stores nothing. For the package
     * recordInstalledApps passes, the link is saved under targetPkg, so one package's link appears
     * on another's icon.
     */
    public static String resolveAndSaveAppUrl(String pkg, String targetPkg) {

        String appUrl = null;
        Map appInfo = fetchAppInfo(pkg);
        if (appInfo == null) {
            return null;
        }
        String from = (String) appInfo.get("from");
        String id = (String) appInfo.get("appid");
        if (channelIds != null && channelIds.size() > 0) {
            appUrl = "http://www.appstore.example/apps-" + id + "-" + (String) channelIds.get(from) + ".html";
        }
        if (pkg.equals("com.lorretra.xymarket")) {
            QrCodeDao qrCodeDao = new QrCodeDao(Launcher.getInstance());
            qrCodeDao.saveBitmapPath(targetPkg, appUrl);
        }
        return appUrl;
    }

    /**
     * Any exception, such as a missing launcher instance or a workspace child that is not a
     * ViewGroup, is swallowed.
     */
    public static void refreshLauncherIcons() {
        try {
            Launcher activity = Launcher.getInstance();
            if (activity.iconModeListener != null) {
                activity.iconModeListener.onQrModeExited();
            }
            ViewGroup qrScreen = activity.workspace;
            for (int i = 0; i < qrScreen.getChildCount(); ++i) {
                ViewGroup row = (ViewGroup) qrScreen.getChildAt(i);
                refreshIconsRecursive(row);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike recordInstalledApps, applies no package filters. The class lock is shared only with
     * removePackage.
     */
    public synchronized static void recordPackage(Context context, String pk) {
        QrCodeDao qrCodeDao = new QrCodeDao(context);
        if (TextUtils.isEmpty(qrCodeDao.getBitmapPath(pk))) {
            String appUrl = getAppUrl(pk);
            if (!TextUtils.isEmpty(appUrl))
                qrCodeDao.saveBitmapPath(pk, appUrl);
        }
    }

    /**
     * Depth-first walk. Folders are entered through each page's CellLayout and that layout's first
     * child, and other ViewGroups are recursed into. Leaves must carry an ItemInfo tag, and app
     * shortcuts must be BubbleTextViews, or the cast throws into refreshLauncherIcons' catch.
     */
    private static void refreshIconsRecursive(ViewGroup layout) {

        int itemCount = layout.getChildCount();
        for (int i = 0; i < itemCount; i++) {

            View itemView = layout.getChildAt(i);

            if (itemView instanceof ViewGroup) {
                if (itemView instanceof FolderIcon) {
                    FolderIcon folder = (FolderIcon) itemView;
                    LinearLayout folderInfo = folder.getFolder();
                    for (int j = 0; j < folderInfo.getChildCount(); j++) {

                        if (folderInfo.getChildAt(j) instanceof ViewGroup) {

                            ViewGroup v1 = (ViewGroup) folderInfo.getChildAt(j);
                            ViewGroup v2 = (ViewGroup) ((CellLayout) v1.getChildAt(0)).getChildAt(0);
                            for (int x = 0; x < v2.getChildCount(); x++) {
                                View view = v2.getChildAt(x);
                                ItemInfo infox = (ItemInfo) view.getTag();
                                if (LauncherModel.isAppShortcut(infox)) {
                                    BubbleTextView bt = (BubbleTextView) view;
                                    ShortcutInfo shortcutInfo2 = (ShortcutInfo) infox;
                                    bt.applyFromShortcutInfo(shortcutInfo2, Launcher.getInstance().iconCache, true);
                                }
                            }
                        }
                    }
                } else {
                    refreshIconsRecursive((ViewGroup) itemView);
                }
            } else {

                ItemInfo infox = (ItemInfo) itemView.getTag();

                if (LauncherModel.isAppShortcut(infox)) {
                    BubbleTextView icon = (BubbleTextView) itemView;
                    ShortcutInfo shortcutInfo = (ShortcutInfo) infox;
                    icon.applyFromShortcutInfo(shortcutInfo, Launcher.getInstance().iconCache, true);
                }
            }
        }
    }

    public static void refreshQrIcons(Context context) {
        try {
            Launcher activity = Launcher.getInstance();
            if (activity.iconModeListener != null) {
                activity.iconModeListener.onQrModeEntered();
            }
            ViewGroup qrScreen = activity.workspace;
            for (int i = 0; i < qrScreen.getChildCount(); ++i) {
                ViewGroup row = (ViewGroup) qrScreen.getChildAt(i);
                setQrIconsRecursive(row, context);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same walk as refreshIconsRecursive, but it looks up the stored link by the shortcut's
     * component package and draws it at the grid icon size. Links that are empty or contain "null"
     * leave the normal icon. Each lookup opens and closes the database.
     */
    private static void setQrIconsRecursive(ViewGroup layout, Context c) {
        GridSettings gridSettings = LauncherHolder.getInstance().getGridSettings();
        QrCodeDao qrCodeDao = new QrCodeDao(c);

        int itemCount = layout.getChildCount();
        for (int i = 0; i < itemCount; i++) {

            View itemView = layout.getChildAt(i);

            if (itemView instanceof ViewGroup) {
                if (itemView instanceof FolderIcon) {
                    FolderIcon folder = (FolderIcon) itemView;
                    LinearLayout folderInfo = folder.getFolder();

                    for (int j = 0; j < folderInfo.getChildCount(); j++) {

                        if (folderInfo.getChildAt(j) instanceof ViewGroup) {

                            ViewGroup v1 = (ViewGroup) folderInfo.getChildAt(j);
                            ViewGroup v2 = (ViewGroup) (((CellLayout) v1.getChildAt(0)).getChildAt(0));
                            for (int x = 0; x < v2.getChildCount(); x++) {
                                View view = v2.getChildAt(x);
                                ItemInfo infox;
                                if (LauncherModel.isAppShortcut((infox = (ItemInfo) view.getTag()))) {
                                    BubbleTextView bt = (BubbleTextView) view;
                                    ShortcutInfo shortcutInfo2 = (ShortcutInfo) infox;
                                    // A null component throws, and refreshQrIcons' catch then ends
                                    // the whole walk.
                                    String url = qrCodeDao.getBitmapPath(shortcutInfo2.intent.getComponent().getPackageName());
                                    if (!TextUtils.isEmpty(url) && !url.contains("null")) {
                                        Bitmap bitmap = createQrBitmap(url, gridSettings.iconSize);
                                        if (bitmap != null) {
                                            bt.applyQrIcon(shortcutInfo2, bitmap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    setQrIconsRecursive((ViewGroup) itemView, c);
                }
            } else {

                ItemInfo infox;
                if (LauncherModel.isAppShortcut((infox = (ItemInfo) itemView.getTag()))) {
                    BubbleTextView icon = (BubbleTextView) itemView;
                    ShortcutInfo shortcutInfo = (ShortcutInfo) infox;
                    String url = qrCodeDao.getBitmapPath(shortcutInfo.intent.getComponent().getPackageName());
                    if (!TextUtils.isEmpty(url) && !url.contains("null")) {
                        Bitmap bitmap = createQrBitmap(url, gridSettings.iconSize);
                        if (bitmap != null) {
                            icon.applyQrIcon(shortcutInfo, bitmap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes every row for the package, duplicates included, and returns how many were removed.
     */
    public synchronized static int removePackage(Context context, String pk) {
        return new QrCodeDao(context).deleteByPackage(pk);

    }
}
