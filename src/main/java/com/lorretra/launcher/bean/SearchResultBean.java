/*
 * Binds a search response through Gson, which turns category_apps, config_apps and apps into three
 * separate AppBean.AppInfo lists.
 */
package com.lorretra.launcher.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 输入搜索最终显示界面实体类
 *
 */

public class SearchResultBean {

    @SerializedName("category_apps")
    private List<AppBean.AppInfo> categoryApps;

    @SerializedName("config_apps")
    private List<AppBean.AppInfo> configApps;

    /**
     * The JSON key apps lands in infos, not in a field named apps; any of the three lists stays
     * null if its key is missing.
     */
    @SerializedName("apps")
    private List<AppBean.AppInfo> infos;

    public List<AppBean.AppInfo> getCategoryApps() {
        return categoryApps;
    }

    public void setCategoryApps(List<AppBean.AppInfo> categoryApps) {
        this.categoryApps = categoryApps;
    }

    public List<AppBean.AppInfo> getConfigApps() {
        return configApps;
    }

    public void setConfigApps(List<AppBean.AppInfo> configApps) {
        this.configApps = configApps;
    }

    public List<AppBean.AppInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<AppBean.AppInfo> infos) {
        this.infos = infos;
    }
}
