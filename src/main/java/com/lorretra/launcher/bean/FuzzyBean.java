package com.lorretra.launcher.bean;

/**
 * Search suggestions: each row of the fuzzy result list.
 */
public class FuzzyBean {

    /**
     * One suggestion row: the matched app, or only a name.
     */
    public static class FuzzyInfo {
        private String name;
        private AppBean.AppInfo appInfo;

        public String getName() {
            return name;
        }

        public AppBean.AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppBean.AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }
}
