package com.lorretra.launcher.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * The market server's app list answer: install ads come in apk, search and recommend lists in
 * apps, mini apps in miniapps.
 */
public class AppBean {

    public enum AD_TYPE { Lorretra, AdMob, AppLovin }

    private List<AppInfo> apk;
    private List<AppInfo> apps;
    private List<MiniAppInfo> miniapps;

    public List<AppInfo> getApk() {
        return apk;
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public List<MiniAppInfo> getMiniapps() {
        return miniapps;
    }

    /**
     * One app of a list. The icon bitmap is filled in on the device and is not serialized.
     */
    public static class AppInfo extends XYBaseBean implements Serializable {

        private String id;
        private String name;
        private String iconUrl;
        private String downloadUrl;
        private String packageName;
        private String from;
        private String linkUrl;
        private String type;
        private String module;
        private String video;
        private String screenshotsUrl;
        private String shortDescription;
        private String apkSize;
        private String downloadTimes;
        private String displayTime;
        private String channel;
        private String categoryName;
        private String versionName;
        private String versionCode;
        private int apptype;
        private String categoryMark;
        private String vendor;
        private int markid;
        private int bitLimit;
        private transient Bitmap iconBitmap;
        public boolean isSystemAPK;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getScreenshotsUrl() {
            return screenshotsUrl;
        }

        public void setScreenshotsUrl(String screenshotsUrl) {
            this.screenshotsUrl = screenshotsUrl;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public String getApkSize() {
            return apkSize;
        }

        public void setApkSize(String apkSize) {
            this.apkSize = apkSize;
        }

        public String getDownloadTimes() {
            return downloadTimes;
        }

        public void setDownloadTimes(String downloadTimes) {
            this.downloadTimes = downloadTimes;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public int getApptype() {
            return apptype;
        }

        public void setApptype(int apptype) {
            this.apptype = apptype;
        }

        /** Tags shown under the name in search results, ";"-separated. */
        public String getCategoryMark() {
            return categoryMark;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public int getMarkid() {
            return markid;
        }

        public void setMarkid(int markid) {
            this.markid = markid;
        }

        public int getBitLimit() {
            return bitLimit;
        }

        public void setBitLimit(int bitLimit) {
            this.bitLimit = bitLimit;
        }

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        public void setIconBitmap(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
        }
    }
}
