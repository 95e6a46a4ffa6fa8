/*
 * Holds the block list as entries of package name and app name; the class only stores values and
 * does no matching itself, and getApps returns the stored list, which has no setter and is null
 * until filled.
 */
package com.lorretra.launcher.bean;

import java.util.List;

/**
 * Apps that must never be shown as ads.
 */
public class BlackAppBean {

    private List<BlackAppInfo> apps;

    public List<BlackAppInfo> getApps() {
        return apps;
    }

    public static class BlackAppInfo {

        private String packagename;
        private String appname;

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
    }
}
