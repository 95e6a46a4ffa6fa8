/*
 * Holds id, name, appid, icon URL, category, description, source and package name for one entry.
 * These are set through the eight-argument constructor or individual setters. getCategoryArray
 * splits the stored category string into separate categories.
 */
package com.lorretra.launcher.bean;

/**
 * 小程序信息
 *
 */
public class MiniAppInfo {
    private String id;
    private String name;
    private String appid;
    private String iconUrl;
    private String categoryName;
    private String description;
    private String from;
    private String packageName;

    /**
     * packageId is assigned by neither constructor nor any setter here and is left out of
     * toString; only its getter touches it.
     */
    private String packageId;

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public MiniAppInfo() {
    }

    public MiniAppInfo(String id, String name, String appid, String iconUrl, String categoryName, String description, String from, String packageName) {
        this.id = id;
        this.name = name;
        this.appid = appid;
        this.iconUrl = iconUrl;
        this.categoryName = categoryName;
        this.description = description;
        this.from = from;
        this.packageName = packageName;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * Splits categoryName on semicolons: "game;puzzle" gives {"game", "puzzle"}, while null or ""
     * gives an empty array rather than null, so callers can loop without a check. String.split
     * drops trailing empty pieces, so "a;;b;" gives {"a", "", "b"}.
     */
    public String[] getCategoryArray() {
        // Goes through the getter rather than the field, so a subclass overriding getCategoryName
        // changes what is split.
        if (getCategoryName() != null && !getCategoryName().isEmpty()) {
            return getCategoryName().split(";");
        } else {
            return new String[0];
        }
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getFrom() {
        return from;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "MiniAppInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", appid='" + appid + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", description='" + description + '\'' +
                ", from='" + from + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
