package com.lorretra.launcher.bean;

/**
 * Search suggestions: each row of the fuzzy result list.
 */
public class FuzzyBean {

    /**
     * One suggestion row: the matched app, or only a name and the keyword it answers.
     */
    public static class FuzzyInfo {
        private String name;
        private String keyword;
        private AppBean.AppInfo appInfo;

        public String getName() {
            return name;
        }

        public String getKeyword() {
            return keyword;
        }

        public AppBean.AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppBean.AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }
}
