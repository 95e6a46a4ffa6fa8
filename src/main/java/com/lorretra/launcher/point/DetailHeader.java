package com.lorretra.launcher.point;

/**
 * 详情
 */
public class DetailHeader extends CommonHeader {
    String module;
    String type;

    /**
     * Fixed operation tag for detail events.
     */
    String op = "detail";

    String appName;         //应用名字
    String appId;        //应用id
    String appFrom;  //应用来源

    String giftName; //福利名称
    String giftId;  //福利Id
}
