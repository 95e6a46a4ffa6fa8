/*
 * Holds one name string; same-package code can read the field directly.
 */
package com.lorretra.launcher.bean;

public class DefaultLayoutBean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
