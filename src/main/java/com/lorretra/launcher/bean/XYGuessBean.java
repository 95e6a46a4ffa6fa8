/*
 * Wraps one list of AppBean.AppInfo entries, which stays null if never set.
 */
package com.lorretra.launcher.bean;

import java.util.List;

public class XYGuessBean {

    private List<AppBean.AppInfo> apps;

    public List<AppBean.AppInfo> getApps() {
        return apps;
    }

    public void setApps(List<AppBean.AppInfo> apps) {
        this.apps = apps;
    }
}
