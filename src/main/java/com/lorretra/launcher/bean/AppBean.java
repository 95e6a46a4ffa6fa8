/*
 * Holds one app list reply as three lists and describes each app with AppInfo, which adds listing
 * details to the identity fields it inherits from BaseAppBean. AppInfo is Serializable, so a whole
 * entry can be passed between components. The getters hand back the stored lists themselves.
 */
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

    /**
     * None of the three lists has a setter, so each stays null unless filled from outside these
     * methods; callers must check for null before iterating.
     */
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
    public static class AppInfo extends BaseAppBean implements Serializable {

        private String linkUrl;
        private String type;
        private String module;
        private String video;
        private String screenshotsUrl;
        private String shortDescription;
        /**
         * Size and download count are kept as text exactly as given; nothing here parses them into
         * numbers.
         */
        private String apkSize;
        private String downloadTimes;
        private String displayTime;
        private String channel;
        private String categoryName;
        /**
         * An int, so it reads 0 when never set, while the String fields read null.
         */
        private int apptype;
        private String categoryMark;
        private String vendor;
        /**
         * Transient, so Java serialization leaves it out: a deserialized AppInfo has a null icon
         * until setIconBitmap is called again.
         */
        private transient Bitmap iconBitmap;
        /**
         * Public and assigned directly with no accessor; false unless set, and unlike iconBitmap
         * it is kept when the object is serialized.
         */
        public boolean isSystemAPK;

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

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        public void setIconBitmap(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
        }
    }
}
