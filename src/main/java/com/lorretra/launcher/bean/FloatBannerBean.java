/*
 * Holds a floating banner setup: a cycletime int and a list of FloatsBean entries. Each entry
 * carries an app's source, id, name, download URL, package name, icon and image URLs.
 */
package com.lorretra.launcher.bean;

import java.util.List;

public class FloatBannerBean {

    /**
     * cycletime defaults to 0 when unset and gets no range check, so a caller using it as an
     * interval must guard against 0 or negative values.
     */
    private int cycletime;
    /**
     * May be null if never set; check it before iterating.
     */
    private List<FloatsBean> floats;

    public int getCycletime() {
        return cycletime;
    }

    public void setCycletime(int cycletime) {
        this.cycletime = cycletime;
    }

    public List<FloatsBean> getFloats() {
        return floats;
    }

    public void setFloats(List<FloatsBean> floats) {
        this.floats = floats;
    }

    public static class FloatsBean {

        /**
         * Field names are all lowercase with no renaming annotation, so a name-based mapper only
         * fills them when payload keys are spelled exactly the same.
         */
        private String appfrom;
        private String appid;
        private String name;
        private String downloadurl;
        private String packagename;
        private String iconurl;
        private String imageurl;
        /**
         * Declared as Object, so whatever value the parser produced is stored unconverted; callers
         * must check its type before use.
         */
        private Object realpackagename;

        public String getAppfrom() {
            return appfrom;
        }

        public void setAppfrom(String appfrom) {
            this.appfrom = appfrom;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public Object getRealpackagename() {
            return realpackagename;
        }

        public void setRealpackagename(Object realpackagename) {
            this.realpackagename = realpackagename;
        }
    }
}
