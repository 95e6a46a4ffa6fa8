/*
 * Display report header; op is fixed to "show", and getShowHeaderFrom fills the other fields.
 */
package com.lorretra.launcher.point;

/**
 * 展示
 */
public class ShowHeader extends CommonHeader {

    String op = "show";
    String module;
    String appName;     // 应用名字
    String position;
    String packageName;
    String appId;
    String appFrom;

}
