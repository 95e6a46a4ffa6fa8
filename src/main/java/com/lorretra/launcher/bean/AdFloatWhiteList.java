/*
 * Holds the atm window string and the package list with plain getters and setters; it does not
 * parse or check either value.
 */
package com.lorretra.launcher.bean;

import java.util.List;

/**
 * The packages that may show a popup ad, and the popup time window "from-to" (atm).
 */
public class AdFloatWhiteList {

    private String atm;
    private List<String> app;

    public String getAtm() {
        return atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
    }

    public List<String> getApp() {
        return app;
    }

    public void setApp(List<String> app) {
        this.app = app;
    }
}
