package app.ads;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.point.PointEventUtils;

import app.network.MarketApi;

/**
 * Starts a download that the user (or a list) asked for, and reports it to the post server.
 */
public abstract class AnalyticsTracker {

    /** categoryTag is the module the download came from; isUser tells a tap from an automatic start. */
    public static void startDownload(AppBean.AppInfo info, String categoryTag, int position, boolean isUser) {
        MarketApi.reportHeader(PointEventUtils.getDownloadHead(categoryTag, info, isUser ? "1" : "0"));
        DownloadManager.getInstance(LauncherApplication.getAppContext()).startDownload(info, categoryTag);
    }
}
