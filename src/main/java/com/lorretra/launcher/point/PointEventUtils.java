/*
 * Builds reporting headers: each factory creates a header, fills the shared fields through
 * initCommonHeader, then sets its own fields and uses the string "-1" for any value the caller
 * does not supply. The getClickHeader overloads chain from fewer to more arguments and end in the
 * eight-argument form. Every overload that goes through the seven-argument form gets a fresh id
 * from UrlLauncher.createClickId, while the two-argument form builds its header directly and
 * leaves clickId null. The show header overloads likewise all end in the six-argument
 * getShowHeaderFrom.
 */
package com.lorretra.launcher.point;

import android.content.pm.PackageManager;

import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BannerEntity;

import app.ads.UrlLauncher;

import config.AppConfig;

/**
 * 埋点相关
 */
public class PointEventUtils {


    /**
     * Overwrites all six common fields; every builder calls it right after creating the header and
     * before setting its own fields.
     */
    public static void initCommonHeader(CommonHeader header) {

        header.action = "postpcmanagementop";
        header.channelId = AppConfig.getChannelId();
        header.mac = AppConfig.getMac();
        // Stays "-1" if the lookup fails, so marketVersion then becomes launcher_-1.
        String versionName = "-1";
        try {
            // Queries the PackageManager for this app's own package on every header built, instead
            // of caching the result.
            versionName = LauncherApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(LauncherApplication.getInstance()
                            .getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, a versionName of 2.3.0 gives launcher_2.3.0, and a null versionName gives
        // launcher_null through string concatenation.
        header.marketVersion = "launcher_" + versionName;
        header.version = AppConfig.getVersion();
        header.userName = "-1";
    }

    /**
     * Fills every app field with "-1" but never assigns clickId, so it stays null, unlike the
     * chained overloads.
     */
    public static ClickHeader getClickHeader(String module, String resourceType) {
        ClickHeader header = new ClickHeader();
        initCommonHeader(header);
        header.module = module;
        header.resourceType = resourceType;
        header.appName = "-1";
        header.packageAppName = "-1";
        header.appId = "-1";
        header.appFrom = "-1";
        header.position = "-1";
        return header;
    }

    public static ClickHeader getClickHeader(String module,
                                             String resourceType,
                                             String appName) {
        // Only appName is supplied; packageAppName and appFrom are both passed on as "-1".
        return getClickHeader(module, resourceType, appName, "-1", "-1");
    }

    public static ClickHeader getClickHeader(String module,
                                             String resourceType,
                                             String appName,
                                             String packageAppName,
                                             String appFrom) {
        // Position -1 is an int here and becomes the string "-1" in the next overload.
        return getClickHeader(module, resourceType, appName, packageAppName, appFrom, -1);
    }

    /**
     * 传递一个int 类型位置
     */
    public static ClickHeader getClickHeader(String module,
                                             String resourceType,
                                             String appName,
                                             String packageAppName,
                                             String appFrom,
                                             int position) {
        // This signature has no appId, so "-1" is inserted in the appId slot before appFrom; mind
        // the order, because appId and appFrom swap places between this overload and the next.
        return getClickHeader(module, resourceType, appName, packageAppName, "-1", appFrom, String.valueOf(position));
    }

    public static ClickHeader getClickHeader(String module,
                                             String resourceType,
                                             String appName,
                                             String packageAppName,
                                             String appId,
                                             String appFrom,
                                             String position) {
        // Each call generates a new click id, so two headers built for the same click never share
        // one.
        return getClickHeader(module, resourceType, appName, packageAppName, appId, appFrom, position, UrlLauncher.createClickId());
    }

    public static ClickHeader getClickHeader(String module,
                                             String resourceType,
                                             String appName,
                                             String packageAppName,
                                             String appId,
                                             String appFrom,
                                             String position,
                                             String clickId) {
        ClickHeader header = new ClickHeader();
        initCommonHeader(header);
        header.module = module;
        header.resourceType = resourceType;
        header.appName = appName;
        header.packageAppName = packageAppName;
        header.appId = appId;
        header.appFrom = appFrom;
        header.position = position;
        header.clickId = clickId;
        return header;
    }

    public static ClickHeader getClickHeader(String module) {
        // Goes through the chain and so gets a generated clickId, whereas getClickHeader(module,
        // resourceType) leaves it null.
        return getClickHeader(module, "-1", "-1");
    }


    public static ShowHeader getShowHeader(String module, AppBean.AppInfo appInfo, String position) {
        // appInfo must be non-null, and its name, package, id and source are copied as they are.
        return getShowHeaderFrom(module, appInfo.getName(), appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), position);
    }

    /**
     * Note that type comes before module in the parameters; the gift fields are always "-1" here.
     */
    public static DetailHeader getDetailHeader(String type, String module, String appName, String appId, String appFrom) {
        DetailHeader header = new DetailHeader();
        initCommonHeader(header);
        header.type = type;
        header.module = module;
        header.giftId = "-1";
        header.giftName = "-1";
        header.appName = appName;
        header.appId = appId;
        header.appFrom = appFrom;
        return header;
    }

    /**
     * Besides the values copied from appInfo, position is always "-1", downloadType "1" and
     * progressOnCancel "-1".
     */
    public static DownloadHeader getDownloadHead(String module, AppBean.AppInfo appInfo, String type) {
        DownloadHeader downloadHeader = new DownloadHeader();
        initCommonHeader(downloadHeader);
        downloadHeader.module = module;
        downloadHeader.position = "-1";
        downloadHeader.appName = appInfo.getName();
        downloadHeader.packageAppName = appInfo.getPackageName();
        downloadHeader.appId = appInfo.getId();
        downloadHeader.appFrom = appInfo.getFrom();
        downloadHeader.type = type;
        downloadHeader.downloadType = "1";
        downloadHeader.progressOnCancel = "-1";      // 点击取消按钮时下载进度百分比
        downloadHeader.downloadUrl = appInfo.getDownloadUrl();
        return downloadHeader;
    }

    /**
     * module is not set here, so the SearchHeader field default stays in place.
     */
    public static SearchHeader getSearchHeader(String words, String type, String position) {
        SearchHeader header = new SearchHeader();
        initCommonHeader(header);
        header.words = words;
        header.type = type;
        header.position = position;
        return header;
    }

    /**
     * result is never set and stays null; note that appFrom comes before appId in the parameters.
     */
    public static SetupHeader getSetupHeader(String module, String appName, String packageAppName, String appFrom, String appId, String position, String type) {
        SetupHeader header = new SetupHeader();
        initCommonHeader(header);
        header.module = module;
        header.appName = appName;
        header.packageAppName = packageAppName;
        header.appFrom = appFrom;
        header.appId = appId;
        header.position = position;
        header.type = type;
        return header;
    }


    // 展示
    public static ShowHeader getShowHeader(String module) {
        return getShowHeader(module, "-1");
    }

    public static ShowHeader getShowHeader(String module, String appName) {
        return getShowHeaderFrom(module, appName, "-1", "-1", "-1");
    }

    public static ShowHeader getShowHeader(String module, BannerEntity.BannersBean bannersBean) {
        // Only the banner's appId and appFrom are reported, and appName and packageName are "-1".
        return getShowHeaderFrom(module, "-1", "-1", bannersBean.getAppId(), bannersBean.getAppFrom());
    }

    public static ShowHeader getShowHeaderFrom(String module, String appName, String packageName, String appId, String appFrom) {
        return getShowHeaderFrom(module, appName, packageName, appId, appFrom, "-1");
    }

    /**
     * All show overloads end here; position defaults to "-1" in the five-argument form.
     */
    public static ShowHeader getShowHeaderFrom(String module, String appName, String packageName, String appId, String appFrom, String position) {
        ShowHeader showHeader = new ShowHeader();
        initCommonHeader(showHeader);
        showHeader.module = module;
        showHeader.position = position;
        showHeader.appName = appName;
        showHeader.packageName = packageName;
        showHeader.appId = appId;
        showHeader.appFrom = appFrom;
        return showHeader;
    }

}
