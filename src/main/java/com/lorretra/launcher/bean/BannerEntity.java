/*
 * Maps a banner response onto a list of BannersBean entries. Gson's @SerializedName binds each
 * field to a lowercase JSON key. Only these explicit names are matched, so renaming a Java field
 * does not change which key it reads.
 */
package com.lorretra.launcher.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BannerEntity {

    /**
     * Null when the JSON has no banners key, because Gson leaves unmatched fields at their
     * default.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public static class BannersBean {
        @SerializedName("appid")
        private String appId;

        @SerializedName("appfrom")
        private String appFrom;

        @SerializedName("imageurl")
        private String imageUrl;

        /**
         * The JSON key type is read into bannerType, so the Java name differs from the key; search
         * for "type" when tracing the payload.
         */
        @SerializedName("type")
        private String bannerType;

        /**
         * mainBanner is kept as the raw string from the payload; nothing here converts or checks
         * it.
         */
        @SerializedName("mainbanner")
        private String mainBanner;

        @SerializedName("activityurl")
        private String activityUrl;

        @SerializedName("specialtopicname")
        private String specialTopicName;

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getAppFrom() {
            return appFrom;
        }

        public String getAppId() {
            return appId;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMainBanner() {
            return mainBanner;
        }

        public String getSpecialTopicName() {
            return specialTopicName;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setAppFrom(String appFrom) {
            this.appFrom = appFrom;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMainBanner(String mainBanner) {
            this.mainBanner = mainBanner;
        }

        public void setSpecialTopicName(String specialTopicName) {
            this.specialTopicName = specialTopicName;
        }
    }
}
