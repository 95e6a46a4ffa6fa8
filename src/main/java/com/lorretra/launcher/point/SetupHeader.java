/*
 * Install report header whose type, position and appId start with defaults; result has no default,
 * and PointEventUtils.getSetupHeader never assigns it.
 */
package com.lorretra.launcher.point;

/**
 * 安装
 */
public class SetupHeader extends CommonHeader {
    public String op = "setup";
    public String module;
    public String type = "2";      // 安装类别
    public String appName;     // 应用名字
    public String position = "-1";
    public String result;      // 安装结果
    public String packageAppName;   // 应用包名
    public String appId = "-1";          // 应用 id
    public String appFrom;       // 应用来源


}
