/*
 * Holds the allow list as package name, app name and an int status per entry; the class only
 * stores values and judges nothing.
 */
package com.lorretra.launcher.bean;

import java.util.List;

/**
 * Apps that may be shown as ads, each with its status.
 */
public class WhiteAppBean {

    private List<WhiteAppInfo> apps;

    public List<WhiteAppInfo> getApps() {
        return apps;
    }

    public static class WhiteAppInfo {

        private String packagename;
        private String appname;
        /**
         * Raw int, 0 when never set; no values are defined or checked in this class.
         */
        private int status;

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
