/*
 * Holds a single history input string, adding nothing else to XYBaseBean.
 */
package com.lorretra.launcher.bean;

public class XYHistoryBean extends XYBaseBean {

    private String hisInput;

    public String getHisInput() {
        return hisInput;
    }

    public void setHisInput(String hisInput) {
        this.hisInput = hisInput;
    }
}
