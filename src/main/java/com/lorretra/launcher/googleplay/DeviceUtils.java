/*
 * Reads device and build properties through AppConfig.getSystemProperty, each getter passing one
 * property key and a fixed default string. The two Play Store getters instead ask the
 * PackageManager of the Launcher instance for the installed com.android.vending package and return
 * a hard-coded version when it is absent. Each getter is independent and does a fresh lookup on
 * every call, so the version name and code come from separate queries. Launcher.getInstance() must
 * already be available before either Play Store getter runs.
 */
package com.lorretra.launcher.googleplay;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorretra.launcher.Launcher;

import config.AppConfig;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备支持的 ABI 列表
     */
    public static String getAbiList() {
        // The value is a single comma-separated string, not a list, so callers must split it
        // themselves.
        return AppConfig.getSystemProperty("ro.product.cpu.abilist", "x86,armeabi-v7a,armeabi");
    }

    public static String getProductName() {
        return AppConfig.getSystemProperty("ro.build.product", "SM-G9350");
    }

    public static String getRelease() {
        return AppConfig.getSystemProperty("ro.build.version.release", "5.1.1");
    }

    public static String getBuildId() {
        return AppConfig.getSystemProperty("ro.build.id", "");
    }

    public static String getHardware() {
        return AppConfig.getSystemProperty("ro.hardware", "intel");
    }


    /**
     * 当前国家
     */
    public static String getCountry() {
        return AppConfig.getSystemProperty("gsm.operator.iso-country", "cn");
    }

    /**
     * 设备系统语言
     */
    public static String getLanguage() {
        return AppConfig.getSystemProperty("persist.sys.language", "en");
    }


    /**
     * Google Play 版本名
     */
    public static String getGooglePlayVersionName() {
        PackageManager pm = Launcher.getInstance().getPackageManager();
        PackageInfo pi;
        try {
            // Flags of 0 request only the basic package info, which is enough because only
            // versionName or versionCode is read.
            pi = pm.getPackageInfo("com.android.vending", 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException; the printed stack
        // trace is the only trace of that failure.
        return "9.6.11-all [0] [PR] 192200375";
    }


    /**
     * Google Play 版本号
     */
    public static String getGooglePlayVersionCode() {
        PackageManager pm = Launcher.getInstance().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo("com.android.vending", 0);
            // The int versionCode is turned into its decimal text, so callers always get a string
            // here.
            return String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned unchanged whenever the package is missing, so it never reflects what is
        // actually installed.
        return "80961100";
    }


}
