/*
 * Starts screens of an external market app and an in-app web page through explicit intents. Most
 * market methods target the market's MainActivity by component name and pick the screen with an
 * action string plus extras, while openRecommendDownload names another activity. Every intent is
 * started through startActivitySafely, so a missing target is printed instead of crashing.
 * openLink alone branches on a link type, choosing between WebViewActivity and the host browser.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorretra.launcher.activity.WebViewActivity;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.point.PointEventUtils;

import app.network.MarketApi;

public abstract class MarketIntentLauncher {
    
    public static void openLink(Context ctx, String linkUrl, String linkType) {
        // A null or empty link is ignored before any intent is built.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Only the exact type "activity" opens the in-app web view; any other value, including
        // null, goes to the host browser.
        if ("activity".equals(linkType)) {
            // No FLAG_ACTIVITY_NEW_TASK is added here, unlike the market intents, so ctx is
            // expected to be an activity.
            Intent it = new Intent();
            it.putExtra("activity_url", linkUrl);
            it.setClass(ctx, WebViewActivity.class);
            startActivitySafely(ctx, it);
        } else {
            HostCommandClient.openHostBrowser(linkUrl);
        }
    }
    
    public static void startActivitySafely(Context ctx, Intent it) {
        // Only ActivityNotFoundException is caught, e.g. when the market app is not installed; it
        // is printed and the call returns normally.
        try {
            ctx.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    public static void openMarketHome(Context ctx) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        // NEW_TASK lets this start from a non-activity context such as a service.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    public static void openMarket(Context ctx, boolean reportPoint) {
        // The market opens either way; only the header report depends on the flag.
        if (reportPoint) {
            MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search_market"));
        }
        openMarketHome(ctx);
    }

    public static void openAppDetailFromInfo(Context ctx, AppBean.AppInfo appInfo, String module, String from) {
        // Takes id and source from the AppInfo and ends up passing an empty value extra.
        openAppDetail(ctx, appInfo.getId(), appInfo.getFrom(), module, from);
    }
    public static void openAppDetailWithValue(Context ctx, AppBean.AppInfo appInfo, String module, String from, String value){
        openMarketDetail(ctx, appInfo.getId(), appInfo.getFrom(), module, from, value);
    }

    public static void openAppDetail(Context ctx, String appId, String channel, String module, String from) {
        // Sends "" as value, so the detail screen always receives that extra.
        openMarketDetail(ctx, appId, channel, module, from, "");
    }

    public static void openMarketDetail(Context ctx, String appId, String channel, String module, String from, String value) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        it.putExtra("appId", appId);
        it.putExtra("channel", channel);
        it.putExtra("module", module);
        // The from argument travels under the "resourceType" key.
        it.putExtra("resourceType", from);
        it.putExtra("value", value);
        it.setAction("market.intent.action.APP_DETAIL");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    public static void openMarketFirstInit(Context ctx) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        it.setAction("market.intent.action.FIRST_INIT");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    public static void openMarketPage(Context ctx, String pageLink) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        // Shares the PAGE_VIEW action with openMarketWebPage but passes the target as "link";
        // openMarketWebPage uses "activity_url" plus an empty "type".
        it.putExtra("link", pageLink);
        it.setAction("market.intent.action.PAGE_VIEW");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    public static void searchMarket(Context ctx, String source, String keyword) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        it.putExtra("module", source);
        it.putExtra("keyword", keyword);
        it.setAction("market.intent.action.APP_SEARCH");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    public static void openMarketWebPage(Context ctx, String webpageActivity) {
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.MainActivity"));
        it.putExtra("activity_url", webpageActivity);
        it.putExtra("type", "");
        it.setAction("market.intent.action.PAGE_VIEW");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
    
    
    public static void openRecommendDownload(Context ctx) {
        Intent it = new Intent();
        // Targets RecommendDownloadActivity directly, with no action or extras.
        it.setComponent(new ComponentName("com.lorretra.market", "com.lorretra.market.activity.RecommendDownloadActivity"));
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(ctx, it);
    }
}
