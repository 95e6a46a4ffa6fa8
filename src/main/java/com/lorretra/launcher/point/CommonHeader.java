package com.lorretra.launcher.point;

/**
 * 公共报文头
 */
public class CommonHeader {

    /**
     * Fields shared by every report; initCommonHeader fills them all and must run on each new
     * header.
     */
    String action;          // 标识请求
    String channelId;       // 渠道号
    String mac;             // 设备
    String marketVersion;   //  版本号
    String version;
    String userName;
}
