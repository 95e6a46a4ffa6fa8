/*
 * Models an ad payload as four separate lists (activity entries, app entries, market links and
 * market draws) alongside a top-level time and dataSize. Activity, link and draw entries share
 * BaseBean's icon URL, tips, position, fixed flag and transient icon bitmap. The app entry instead
 * extends BaseAppBean and declares its own copies of those fields. Each list is independent and
 * any of them may be null. Two further BaseBean subclasses wrap an untyped Object, and no list in
 * this class holds them.
 */
package com.lorretra.launcher.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 今日之选广告实体类
 *
 */

public class AdTodayChoiceBean {

    /**
     * time and dataSize read 0 when never set; nothing here checks that dataSize matches the
     * combined list sizes.
     */
    private int time;
    private int dataSize;
    /**
     * Each kind of entry has its own list; nothing here merges or sorts entries across lists.
     */
    private List<ActivityBean> activity;
    private List<AppBean> apk;
    private List<MarketLinkBean> marketLink;
    private List<MarketDrawBean> marketDraw;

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

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public List<AppBean> getApk() {
        return apk;
    }

    public void setApk(List<AppBean> apk) {
        this.apk = apk;
    }

    public List<MarketLinkBean> getMarketLink() {
        return marketLink;
    }

    public void setMarketLink(List<MarketLinkBean> marketLink) {
        this.marketLink = marketLink;
    }

    public List<MarketDrawBean> getMarketDraw() {
        return marketDraw;
    }

    public void setMarketDraw(List<MarketDrawBean> marketDraw) {
        this.marketDraw = marketDraw;
    }

    /**
     * Common fields for the activity, link, draw and the two Object-holding entry kinds; they are
     * protected so subclasses can read them directly.
     */
    public static class BaseBean{
        protected String iconUrl;
        protected String tips;
        /**
         * position and fixed are ints that default to 0 when absent; this class attaches no
         * meaning to their values.
         */
        protected int position;
        protected int fixed;

        /**
         * Transient, so it is excluded from Java serialization; it holds a runtime-only icon and
         * stays null until setIconBitmap is called.
         */
        protected transient Bitmap iconBitmap;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getFixed() {
            return fixed;
        }

        public void setFixed(int fixed) {
            this.fixed = fixed;
        }

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        public void setIconBitmap(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
        }
    }

    /**
     * The type field here is free-form; unlike the pop-up ad entry, no check limits its values.
     */
    public static class ActivityBean extends BaseBean{

        private String type;
        private String activityUrl;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

    }

    /**
     * Does not extend BaseBean, so position, tips, fixed and iconBitmap are declared again here;
     * code that treats entries as BaseBean cannot take this type.
     */
    public static class AppBean extends BaseAppBean{
        private String channel;
        private String categoryName;
        private int downloadTimes;
        private int apkSize;
        private String screenshotsUrl;
        private int position;
        private String tips;
        private int fixed;
        private int displayTime;

        /**
         * Transient like BaseBean's copy, and likewise null until set after parsing.
         */
        private transient Bitmap iconBitmap;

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

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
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

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getFixed() {
            return fixed;
        }

        public void setFixed(int fixed) {
            this.fixed = fixed;
        }

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        public void setIconBitmap(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
        }

        public int getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(int displayTime) {
            this.displayTime = displayTime;
        }
    }

    public static class MarketLinkBean extends BaseBean{

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Adds link, from and id to the shared fields; from and id are opaque strings this class does
     * not interpret.
     */
    public static class MarketDrawBean extends BaseBean{

        private String link;
        private String from;
        private String id;


        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }


        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * Holds an untyped payload; callers must cast the result of getObject and handle null, since
     * nothing here assigns it.
     */
    public static class AppLovinNativeBean extends BaseBean{
        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    /**
     * Same shape as the previous subclass: the BaseBean fields plus an untyped Object that callers
     * cast themselves.
     */
    public static class AdMobBean extends BaseBean{
        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }
}
