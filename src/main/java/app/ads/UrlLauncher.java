package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.googleplay.GoogleStrategiesBean;
import com.safedk.android.utils.Logger;

import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfig;
import app.launcher.PackageUtils;

public abstract class UrlLauncher {

    /**
     * One WebView is shared by every WebAuthTask run. It stays null until the first task creates
     * it and is reused after that.
     */
    private static WebView webView = null;

    private static void dispatchUrl(Context ctx, String url, boolean newTask) {
        if (Uri.parse(url).getAuthority().equals("play.google.com")
                && url.startsWith("https")) {
            openMarketWithQuery(ctx, url.split("\\?")[1], newTask);
            return;
        }
        // The AppConfig external-browser setting sends http links to a system handler instead of
        // the in-app WebView.
        if (AppConfig.isExternalBrowserEnabled() || url.startsWith("market://")) {
            startViewIntent(ctx, url, newTask);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // WebAuthTask creates and drives a WebView, so it is posted to the Launcher activity's
            // UI thread.
            Launcher.getInstance().runOnUiThread(new WebAuthTask(newTask, ctx, url));
        }
    }

    public static void openMarket(Context context, String packageName, boolean newTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like openMarket, but the caller's query is appended as it stands, so the query must
     * carry the id parameter itself.
     */
    private static void openMarketWithQuery(Context context, String queryParam, boolean newTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?" + queryParam));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static WebView getWebView() {
        return webView;
    }

    static void setWebView(WebView webView) {
        UrlLauncher.webView = webView;
    }

    /**
     * True for play.google.com or market.android.com hosts, or for the market scheme.
     * AuthWebViewClient uses this to stop following a redirect chain.
     */
    static boolean isMarketUrl(String url) {
        return isGooglePlayUrl(url);
    }

    /**
     * Plain ACTION_VIEW launch that AuthWebViewClient uses once a market link is reached.
     */
    static void openUrl(Context context, String url, boolean newTask) {
        startViewIntent(context, url, newTask);
    }

    /**
     * 补全andriodId
     */
    private static String fillAndroidId(String url) {
        // Replaces the first &memu_androidid=NAME marker with &NAME=<Android ID> and moves it to
        // the end of the URL; the marker's value names the real parameter. Only the first
        // occurrence is handled, and a URL without the marker comes back unchanged.
        if (!url.contains("&memu_androidid=")) {
            return url;
        }
        String str = "";
        int startPosi = url.indexOf("&memu_androidid=");
        // The search starts past the marker's own '&', so endPosi is the '&' of the next
        // parameter, or -1 when the marker is last.
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String androidId = url.substring(startPosi);
            // 16 is the length of "&memu_androidid=", so a longer segment has a value after the
            // '='.
            if (androidId.trim().length() > 16) { // 有值
                androidId = androidId.substring(16);
            } else { // 没值
                androidId = "";
            }
            // The marker is dropped entirely when it names no parameter or when no Android ID is
            // available.
            if (androidId.trim().length() == 0 || isAndroidIdEmpty()) { // 没参数名或androidid为空
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+androidId+"="+getAndroidId();
            }
        } else {
            String androidId = url.substring(startPosi, endPosi);
            if (androidId.trim().length() > 16) { // 有值
                androidId = androidId.substring(16);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0 || isAndroidIdEmpty()) { // 没参数名或androidid为空
                // Removes the marker but keeps the rest of the URL; url.substring(endPosi) starts
                // with the next '&'.
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                String afterAndroidId = url.substring(endPosi); // 后面的参数
                // For example, a?x=1&memu_androidid=aid&y=2 becomes a?x=1&y=2&aid= followed by the
                // value of getAndroidId().
                str = url.substring(0, startPosi)+afterAndroidId+"&"+androidId+"="+getAndroidId();
            }
        }

        return str;
    }

    /**
     * 补全cip
     */
    private static String fillClientIp(String url) {
        // Same rewrite as fillAndroidId, here for "&memu_cip=" (10 characters), filling in the
        // client IP. For example, a?x=1&memu_cip=ip becomes a?x=1&ip=<client IP>. The marker is
        // dropped when the IP reads as unset.
        if (!url.contains("&memu_cip=")) {
            return url;
        }
        String str = "";
        int startPosi = url.indexOf("&memu_cip=");
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String androidId = url.substring(startPosi);
            if (androidId.trim().length() > 10) { // 有值
                androidId = androidId.substring(10);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0 || isClientIpUnset()) { // 没参数名或cip无效
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+androidId+"="+getClientIp();
            }
        } else {
            String androidId = url.substring(startPosi, endPosi);
            if (androidId.trim().length() > 10) { // 有值
                androidId = androidId.substring(10);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0 || isClientIpUnset()) { // 没参数名或cip无效
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                String afterAndroidId = url.substring(endPosi); // 后面的参数
                str = url.substring(0, startPosi)+afterAndroidId+"&"+androidId+"="+getClientIp();
            }
        }
        return str;
    }

    /**
     * 补全clickId
     */
    private static String fillClickId(String url, String clickId) {
        // Same rewrite for "&memu_clickid=" (14 characters), using the passed clickId. Unlike the
        // other fills there is no availability check, so the clickId is always written when the
        // marker names a parameter.
        if (!url.contains("&memu_clickid=")) {
            return url;
        }
        String str = "";
        int startPosi = url.indexOf("&memu_clickid=");
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String androidId = url.substring(startPosi);
            if (androidId.trim().length() > 14) { // 有值
                androidId = androidId.substring(14);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0) {
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+androidId+"="+clickId;
            }
        } else {
            String androidId = url.substring(startPosi, endPosi);
            if (androidId.trim().length() > 14) { // 有值
                androidId = androidId.substring(14);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0) {
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                str = url.substring(0, startPosi)+url.substring(endPosi)+
                        "&"+androidId+"="+clickId;
            }
        }
        return str;
    }

    /**
     * 补全device
     */
    private static String fillDevice(String url) {
        if (!url.contains("&memu_dev=")) {
            return url;
        }
        String str = "";
        String androidId = "";
        // The device name comes from the ro.product.device system property, which defaults to
        // empty. Spaces become '-' so the value holds none; for example, "my device" becomes
        // my-device.
        androidId = AppConfig.getSystemProperty("ro.product.device", androidId);
        if (!TextUtils.isEmpty(androidId)){
            androidId = androidId.replaceAll(" ", "-");
        }
        // The marker "&memu_dev=" is 10 characters long. An empty device name removes the marker.
        int startPosi = url.indexOf("&memu_dev=");
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String tmp = url.substring(startPosi);
            if (tmp.trim().length() > 10) { // 有值
                tmp = tmp.substring(10);
            } else { // 没值
                tmp = "";
            }
            if (tmp.trim().length() == 0 || TextUtils.isEmpty(androidId)) {
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+tmp+"="+androidId;
            }
        } else {
            String tmp = url.substring(startPosi, endPosi);
            if (tmp.trim().length() > 10) { // 有值
                tmp = tmp.substring(10);
            } else { // 没值
                tmp = "";
            }
            if (tmp.trim().length() == 0 || TextUtils.isEmpty(androidId)) {
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                str = url.substring(0, startPosi)+url.substring(endPosi)+
                        "&"+tmp+"="+androidId;
            }
        }
        return str;
    }

    /**
     * 补全gaid
     */
    private static String fillGaid(String url) {
        // Same rewrite for "&memu_gaid=" (11 characters), filling in the GAID. The marker is
        // removed when the GAID equals "-1".
        if (!url.contains("&memu_gaid=")) {
            return url;
        }
        String str = "";
        int startPosi = url.indexOf("&memu_gaid=");
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String androidId = url.substring(startPosi);
            if (androidId.trim().length() > 11) { // 有值
                androidId = androidId.substring(11);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0 || isGaidUnset()) {
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+androidId+"="+getGaid();
            }
        } else {
            String androidId = url.substring(startPosi, endPosi);
            if (androidId.trim().length() > 11) { // 有值
                androidId = androidId.substring(11);
            } else { // 没值
                androidId = "";
            }
            if (androidId.trim().length() == 0 || isGaidUnset()) {
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                str = url.substring(0, startPosi)+url.substring(endPosi)+
                        "&"+androidId+"="+getGaid();
            }
        }
        return str;
    }

    /**
     * 补全osver
     */
    private static String fillOsVersion(String url) {
        if (!url.contains("&memu_osver=")) {
            return url;
        }
        String str = "";
        // The OS version comes from ro.build.version.release. The marker "&memu_osver=" is 12
        // characters long and is removed when the property is empty.
        String androidId = AppConfig.getSystemProperty("ro.build.version.release", "");
        int startPosi = url.indexOf("&memu_osver=");
        int endPosi = url.indexOf("&", startPosi+1);
        if (endPosi == -1) {
            String tmp = url.substring(startPosi);
            if (tmp.trim().length() > 12) { // 有值
                tmp = tmp.substring(12);
            } else { // 没值
                tmp = "";
            }
            if (tmp.trim().length() == 0 || TextUtils.isEmpty(androidId)) {
                str = url.substring(0, startPosi);
            } else {
                str = url.substring(0, startPosi)+"&"+tmp+"="+androidId;
            }
        } else {
            String tmp = url.substring(startPosi, endPosi);
            if (tmp.trim().length() > 12) { // 有值
                tmp = tmp.substring(12);
            } else { // 没值
                tmp = "";
            }
            if (tmp.trim().length() == 0 || TextUtils.isEmpty(androidId)) {
                str = url.substring(0, startPosi)+url.substring(endPosi);
            } else {
                str = url.substring(0, startPosi)+url.substring(endPosi)+
                        "&"+tmp+"="+androidId;
            }
        }
        return str;
    }

    /**
     * 获取安卓ID
     */
    public static String getAndroidId() {
        // Reads the ANDROID_ID entry through Settings.System using the Launcher instance's content
        // resolver, so Launcher.getInstance() must already be set.
        String androidId = Settings.System.getString(Launcher.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An all-digit id is replaced by the first 16 hex characters of its MD5 hash. Any id
        // containing other characters is returned exactly as read.
        if (isNumeric(androidId)) {
            androidId = md5(androidId);
            if (null != androidId && !TextUtils.isEmpty(androidId)) {
                androidId = androidId.substring(0, 16);
            } else {
                androidId = "";
            }
        }
        return androidId;
    }

    /**
     * 获取cip
     */
    private static String getClientIp() {
        return LauncherApplication.getClientIp();
    }

    /**
     * 生成clickId
     */
    public static String createClickId() {
        // The click id is the 32-character MD5 hex of the current time in milliseconds followed by
        // the Android ID. Two calls in the same millisecond therefore give the same id.
        return UrlLauncher.md5(System.currentTimeMillis()+UrlLauncher.getAndroidId());
    }

    /**
     * 获取GAID
     */
    private static String getGaid() {
        return LauncherApplication.getGaid();
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the string's bytes in the platform default
     * charset, or null if hashing throws.
     */
    public static String md5(String string) {
        String ret = null;
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder tempStr = new StringBuilder(40);// 128-bit = 16-byte
            // = 32 char-hex-numerals
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so toHexString prints no
                // sign-extended digits.
                int temp = b & 0xff;
                // A value below 16 prints as one hex digit, so a leading 0 keeps every byte at two
                // characters; for example, 10 becomes 0a.
                if (temp >> 4 == 0) {// pad 0
                    tempStr.append("0");
                }
                tempStr.append(Integer.toHexString(temp));
            }
            ret = tempStr.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * 启动下载
     *
     * @param context     上下文对象
     * @param appInfo     应用内容
     * @param position    下载来源位置
     * @param isUser      是否点击
     */
    public static void launchDownload(final Context context, final AppBean.AppInfo appInfo, final int position, String categoryTag, boolean isUser) {
        // Builds a fresh AppInfo holding only these seven fields of appInfo. AdUtils.handleAdClick
        // receives that copy with the category tag, position and user flag.
        AppBean.AppInfo info = new AppBean.AppInfo();
        info.setDownloadUrl(appInfo.getDownloadUrl());
        info.setFrom(appInfo.getFrom());
        info.setName(appInfo.getName());
        info.setId(appInfo.getId());
        info.setModule(appInfo.getModule());
        info.setIconUrl(appInfo.getIconUrl());
        info.setPackageName(appInfo.getPackageName());
        AdUtils.handleAdClick(info, categoryTag, position, isUser);
    }

    /**
     * These three checks decide, inside the fill methods, whether a marker gets a value or is
     * dropped. For the IP and the GAID, the string "-1" from LauncherApplication counts as unset.
     */
    private static boolean isAndroidIdEmpty() {
        return TextUtils.isEmpty(getAndroidId());
    }

    private static boolean isClientIpUnset() {
        return LauncherApplication.getClientIp().equals("-1");
    }

    private static boolean isGaidUnset() {
        return LauncherApplication.getGaid().equals("-1");
    }

    /**
     * Writes a debug log line, ignores a null intent, and otherwise calls startActivity directly,
     * so an ActivityNotFoundException reaches the caller.
     */
    public static void safeStartActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 判断是否安装包名
     */
    public static boolean isPackageInstalled(String str, Context context) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that leaves the result false.
        boolean isSucess = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            if (null != packageManager.getPackageInfo(str, 0)) {
                isSucess = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isSucess;
    }

    /**
     * Empty or null input gives false. Otherwise the parsed host and scheme are compared with the
     * constants below, so an http link on play.google.com also counts.
     */
    private static boolean isGooglePlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri parsed = Uri.parse(url);
        String scheme = parsed.getScheme();
        String host = parsed.getHost();
        return GP_PLAY_HOST.equals(host) || GP_PLAY_HOST_OLD.equals(host)
                || GP_URL_SCHEME.equals(scheme);
    }

    private static boolean isNumeric(String str) {
        // Using [0-9]* with matches() requires the whole string to be digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * When no activity can handle the link, a short toast is shown and the exception is printed.
     * Other exceptions are not caught here.
     */
    private static void startViewIntent(Context ctx, String url, boolean newTask) {
        try {
            Uri geoUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(geoUri);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            UrlLauncher.safeStartActivity(ctx, intent);
        } catch (ActivityNotFoundException no) {
            no.printStackTrace();
            Toast.makeText(ctx, R.string.xyaz_ad_no_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as startViewIntent with newTask always true.
     */
    public static void openUrlInNewTask(Context context, String url) {
        try {
            Uri geoUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(geoUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UrlLauncher.safeStartActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.xyaz_ad_no_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by isGooglePlayUrl: the market scheme, plus the current and older Play hosts.
     */
    private static final String GP_URL_SCHEME = "market";
    private static final String GP_PLAY_HOST = "play.google.com";
    private static final String GP_PLAY_HOST_OLD = "market.android.com";

    public static void openAppLink(Context ctx, AppBean.AppInfo info, boolean newTask, AdInfo adInfo) { // 开应用推荐
        // The markers are filled in a fixed order. Each fill returns the URL unchanged when its
        // marker is absent and otherwise appends its parameter at the end, so this order sets the
        // order of the appended parameters.
        String downloadUrl = fillGaid(info.getDownloadUrl()); // 加gaid
        downloadUrl = fillDevice(downloadUrl);
        downloadUrl = fillOsVersion(downloadUrl);
        downloadUrl = fillClientIp(downloadUrl); // 加cip
        downloadUrl = fillAndroidId(downloadUrl);

        // A {click_id} placeholder takes priority: every occurrence is replaced with
        // adInfo.getUrl(), and any &memu_clickid= marker is then left as it is.
        if (downloadUrl.contains("{click_id}")) { // 补click_id
            downloadUrl = downloadUrl.replace("{click_id}", adInfo.getUrl());
        } else {
            downloadUrl = fillClickId(downloadUrl, adInfo.getUrl());
        }
        // The link is dispatched first. The extra download-url request below runs afterwards, and
        // only for a non-empty package name.
        dispatchUrl(ctx, downloadUrl, newTask);
        if (!TextUtils.isEmpty(info.getPackageName())) {
            // The name is compared with each channel's SDK name, and only the first match triggers
            // AdLauncherManager.requestDownloadUrl.
            String packageName = PackageUtils.getPackageOrSource(info);
            List<GoogleStrategiesBean.SDKChannel> list = AppLists.sdkChannels;
            if (null != list && list.size() > 0) {
                for (int i = 0; i < AppLists.sdkChannels.size(); i++) {
                    if (AppLists.sdkChannels.get(i).getSdkName().equals(packageName)) {
                        AdLauncherManager.requestDownloadUrl(packageName, adInfo);
                        break;
                    }
                }
            }

        }
    }

    public static void openAdLink(Context ctx, AdInfo2 archiveAd, boolean newTask, AdInfo adInfo) { // 开应用推荐
        // Same fill and dispatch as openAppLink, applied to the ad's first button URL, without the
        // SDK channel lookup.
        String downloadUrl = fillGaid(archiveAd.getBtn1Url()); // 加gaid
        downloadUrl = fillDevice(downloadUrl);
        downloadUrl = fillOsVersion(downloadUrl);
        downloadUrl = fillClientIp(downloadUrl); // 加cip
        downloadUrl = fillAndroidId(downloadUrl);
        if (downloadUrl.contains("{click_id}")) { // 补click_id
            downloadUrl = downloadUrl.replace("{click_id}", adInfo.getUrl());
        } else {
            downloadUrl = fillClickId(downloadUrl, adInfo.getUrl());
        }
        dispatchUrl(ctx, downloadUrl, newTask);
    }
}
