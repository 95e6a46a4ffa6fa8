package com.lorretra.launcher.point;

/**
 * 点击报文头
 */
public class ClickHeader extends CommonHeader {
    /**
     * Fixed operation tag that marks this header as a click event.
     */
    String op = "click";
    String module;          //埋点上报标识： launcher-业务模块
    String resourceType;    // 点击类型

    String appName;         // 应用自定义名字
    String packageAppName;  // 应用包名
    String appId;           // 应用id
    String appFrom;         // 应用来源
    String position;        // 位置 item 索引
    /**
     * Filled only by getClickHeader; the simple overload leaves it null.
     */
    String clickId;         // 点击 Id
}
