/*
 * Holds a pop-up ad payload: a top-level time and dataSize plus a list of AppBean entries. Each
 * entry carries its type, background and link URLs, button position and display time. Callers
 * check isValid on an entry before using it, because only seven type strings pass. The three
 * button bitmaps are transient and are filled in after parsing, so a freshly parsed entry has them
 * null until a caller sets them.
 */
package com.lorretra.launcher.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 弹窗广告实体类
 *
 */

public class AdPopBean {

    /**
     * time and dataSize are plain ints and read 0 when never set; nothing here checks or relates
     * them.
     */
    private int time;
    private int dataSize;
    /**
     * Nothing here initializes the list, so it is null until setApk runs; check it before
     * iterating.
     */
    private List<AppBean> apk;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public List<AppBean> getApk() {
        return apk;
    }

    public void setApk(List<AppBean> apk) {
        this.apk = apk;
    }

    public static class AppBean extends BaseAppBean{
        private String type;
        private String bgUrl;
        private int btnX;
        private int btnY;
        /**
         * Each entry carries its own displayTime, separate from the outer time field.
         */
        private int displayTime;
        private String linkUrl;
        private String categoryName;
        private String categoryMark;
        private int downloadTimes;
        private String shortDescription;
        private int apkSize;
        private String screenshotsUrl;
        private String imageFile;

        /**
         * Returns true only for an exact, case-sensitive match against one of the seven listed
         * types; for example "link" passes, while "Link", "" or an unknown value fails.
         */
        public boolean isValid() {
            // Checked first because a switch on a null String throws NullPointerException instead
            // of reaching default.
            if(type == null){
                return false;
            }
            switch (type){
                case "book":
                case "draw":
                case "detail":
                case "link":
                case "activity":
                case "webview":
                case "activityEx":
                    return true;
                // A new type value needs its own case above; otherwise entries carrying it are
                // reported invalid.
                default:
                    return false;
            }
        }

        /**
         * The transient modifier keeps these three bitmaps out of Java serialization and out of
         * field-based mappers that honour it, so they hold runtime-only images and stay null until
         * a setter assigns them.
         */
        private transient Bitmap btnNormalBmp;
        private transient Bitmap btnHoverBmp;
        private transient Bitmap btnPressBmp;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public int getBtnX() {
            return btnX;
        }

        public void setBtnX(int btnX) {
            this.btnX = btnX;
        }

        public int getBtnY() {
            return btnY;
        }

        public void setBtnY(int btnY) {
            this.btnY = btnY;
        }

        public int getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(int displayTime) {
            this.displayTime = displayTime;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryMark() {
            return categoryMark;
        }

        public void setCategoryMark(String categoryMark) {
            this.categoryMark = categoryMark;
        }

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public int getApkSize() {
            return apkSize;
        }

        public void setApkSize(int apkSize) {
            this.apkSize = apkSize;
        }

        public String getScreenshotsUrl() {
            return screenshotsUrl;
        }

        public void setScreenshotsUrl(String screenshotsUrl) {
            this.screenshotsUrl = screenshotsUrl;
        }

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public Bitmap getBtnNormalBmp() {
            return btnNormalBmp;
        }

        public void setBtnNormalBmp(Bitmap btnNormalBmp) {
            this.btnNormalBmp = btnNormalBmp;
        }

        public Bitmap getBtnHoverBmp() {
            return btnHoverBmp;
        }

        public void setBtnHoverBmp(Bitmap btnHoverBmp) {
            this.btnHoverBmp = btnHoverBmp;
        }

        public Bitmap getBtnPressBmp() {
            return btnPressBmp;
        }

        public void setBtnPressBmp(Bitmap btnPressBmp) {
            this.btnPressBmp = btnPressBmp;
        }
    }
}
