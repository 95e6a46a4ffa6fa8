/*
 * Holds the search box's hint entries, each a plain record of appid, appfrom, name, iconUrl and
 * description with getters and setters. The list has no setter, and getInfos returns the stored
 * list itself, so it is null until filled from outside these methods.
 */
package com.lorretra.launcher.bean;

import java.util.List;

/**
 * The hint list that the search box rolls through.
 */
public class SearchListBean {

    /**
     * Nothing here sorts the hints or drops duplicates; they stay in the order they were filled.
     */
    private List<SearchListInfo> infos;

    public List<SearchListInfo> getInfos() {
        return infos;
    }

    public static class SearchListInfo {

        private String appid;
        private String appfrom;
        private String name;
        private String iconUrl;
        private String description;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppfrom() {
            return appfrom;
        }

        public void setAppfrom(String appfrom) {
            this.appfrom = appfrom;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
