/*
 * Immutable message pairing a package name with a status string; DownloadManager compares the
 * status by string equality, so any other value matches neither of its branches.
 */
package com.lorretra.launcher.bean;

/**
 * Posted on EventBus when a package is added ("install") or removed ("uninstall").
 */
public class InstallReceiverEvent {

    private final String packageName;
    private final String status;

    public InstallReceiverEvent(String packageName, String status) {
        this.packageName = packageName;
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }
}
