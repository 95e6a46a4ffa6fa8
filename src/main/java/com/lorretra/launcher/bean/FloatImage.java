/*
 * Describes the drawer's image set: two float ratios for the whole set and one ImagesBean per
 * image carrying its link, UI mode, rate and show limit. The outer fields have getters only, while
 * each ImagesBean is fully settable so its bitmap can be attached once loaded.
 */
package com.lorretra.launcher.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The pull-down drawer's images: each one links to an activity page and has its own UI mode and
 * show limit; the bitmap is loaded on the device.
 */
public class FloatImage {

    /**
     * Both ratios are floats with no range enforced here, reading 0 when never set.
     */
    private float widthRatio;
    private float sizeRatio;
    private List<ImagesBean> images;

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getSizeRatio() {
        return sizeRatio;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {

        private String imageurl;
        private String activityUrl;
        private int uiMode;
        /**
         * uiMode, rate and showLimit are raw ints, 0 when never set; nothing in this class counts
         * shows against showLimit.
         */
        private int rate;
        private int showLimit;
        /**
         * Starts null; transient keeps it out of Java serialization.
         */
        private transient Bitmap bitmap;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public int getUiMode() {
            return uiMode;
        }

        public void setUiMode(int uiMode) {
            this.uiMode = uiMode;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getShowLimit() {
            return showLimit;
        }

        public void setShowLimit(int showLimit) {
            this.showLimit = showLimit;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
