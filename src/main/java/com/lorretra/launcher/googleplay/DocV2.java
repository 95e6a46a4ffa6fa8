/*
 * Plain mutable record of an app's document fields, with a getter and setter for each and no
 * validation.
 */
package com.lorretra.launcher.googleplay;

/**
 * Mutable holder for one app's identifiers, passed to the download-URL callback; all fields start
 * unset except docType.
 */
public class DocV2 {
    /**
     * Unset means null for backendDocid and 0 for the ints, so an unset number cannot be told
     * apart from a real 0.
     */
    private String backendDocid = null;
    private int backendId = 0;
    private int versionCode = 0;

    private String appName = null;
    /**
     * Defaults to 1, so a document type is present even when never set.
     */
    private int docType = 1;

    /**
     * No-argument constructor; values arrive only through the setters.
     */
    public DocV2() {
    }

    public String getAppName() {
        return appName;
    }

    public int getDocType() {
        return docType;
    }

    public String getBackendDocid() {
        return backendDocid;
    }

    public int getBackendId() {
        return backendId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setBackendDocid(String backendDocid) {
        this.backendDocid = backendDocid;
    }

    public void setBackendId(int backendId) {
        this.backendId = backendId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
