package com.lorretra.launcher.bean;

import java.util.List;

import w2.c;

public class BannerEntity {

    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * The w2.c annotations map lowercase serialized keys onto the camel-case field names; the key
     * strings must stay in step with the incoming data, not the field names.
     */
    public static class BannersBean {
        @c("appid")
        private String appId;

        @c("appfrom")
        private String appFrom;

        @c("imageurl")
        private String imageUrl;

        /**
         * Serialized under the key type but exposed as bannerType.
         */
        @c("type")
        private String bannerType;

        @c("mainbanner")
        private String mainBanner;

        @c("activityurl")
        private String activityUrl;

        @c("specialtopicname")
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
