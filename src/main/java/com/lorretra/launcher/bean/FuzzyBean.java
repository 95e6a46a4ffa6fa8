/*
 * Wraps each suggestion around a full AppInfo, so a row carries the whole app entry and reads its
 * name from there.
 */
package com.lorretra.launcher.bean;

/**
 * Search suggestions: each row of the fuzzy result list.
 */
public class FuzzyBean {

    /**
     * One suggestion row: the matched app.
     */
    public static class FuzzyInfo {
        private AppBean.AppInfo appInfo;

        /** The row's app name, which its reports carry. */
        public String getName() {
            // Returns null when no app is set, rather than throwing.
            return appInfo == null ? null : appInfo.getName();
        }

        public AppBean.AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppBean.AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }
}
