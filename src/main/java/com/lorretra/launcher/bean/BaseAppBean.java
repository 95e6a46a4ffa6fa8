/*
 * Carries the identity fields shared by the ad app beans as plain values with getter and setter
 * pairs and no checks. DownloadManager keys its tasks on packageName, downloads from downloadUrl
 * and compares versionCode with the installed version, so these three fields decide what a
 * download button shows.
 */
package com.lorretra.launcher.bean;

/**
 * The fields every ad app bean shares: which app, where it comes from, and its icon mark.
 */
public class BaseAppBean extends XYBaseBean {

    private String id;
    private String from;
    private String name;
    private String iconUrl;
    private String downloadUrl;
    private String packageName;
    /**
     * Kept as text; DownloadManager parses it as a long, and a null or non-numeric value becomes
     * -1, so any installed copy then reads as up to date.
     */
    private String versionCode;
    private String versionName;
    /**
     * Ints, so markid and bitLimit read 0 when never set.
     */
    private int markid;
    private int bitLimit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getMarkid() {
        return markid;
    }

    public void setMarkid(int markid) {
        this.markid = markid;
    }

    public int getBitLimit() {
        return bitLimit;
    }

    public void setBitLimit(int bitLimit) {
        this.bitLimit = bitLimit;
    }
}
