package com.lorretra.launcher.point;

// 下载
public class DownloadHeader extends CommonHeader {

    /**
     * 公共部分
     */
    public String op = "download";
    /**
     * Public fields, unlike the other headers, so code outside this package can change them.
     */
    public String module;
    public String type;


    /**
     * 下载来源区分
     */
    public String position;         // 应用下标
    public String appName;          //应用名字
    public String packageAppName;   //应用包名
    public String appId;            //应用id
    public String appFrom;          // 应用来源
    public String downloadType;     // 下载类型
    /**
     * "-1" means the download was not cancelled.
     */
    public String progressOnCancel; // 点击取消按钮时下载进度百分比
    public String downloadUrl;      // 点击下载按钮时的下载 downloadUrl
}
