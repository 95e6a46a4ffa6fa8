/*
 * Pairs a fuzzyString with an AppBean.AppInfo content object. Java serialization of it throws
 * NotSerializableException if content is non-null and its class is not Serializable.
 */
package com.lorretra.launcher.bean;

import java.io.Serializable;

/**
 * 历史搜索记录实体类
 *
 */

public class SearchHistoryBean implements Serializable{
    private String fuzzyString;
    private AppBean.AppInfo content;

    public String getFuzzyString() {
        return fuzzyString;
    }

    public void setFuzzyString(String fuzzyString) {
        this.fuzzyString = fuzzyString;
    }

    public AppBean.AppInfo getContent() {
        return content;
    }

    public void setContent(AppBean.AppInfo content) {
        this.content = content;
    }
}
