/*
 * Keeps process-wide static state that the list managers read and write: ad locations, filter
 * lists, channel lists and merged item lists. The class is abstract, so it is not instantiated
 * directly. Every field is public and mutable, and each list starts empty while adLocation stays
 * null until assigned.
 */
package app.ads;

import com.lorretra.launcher.bean.AdLocationBean;
import com.lorretra.launcher.bean.BlackAppBean;
import com.lorretra.launcher.bean.WhiteAppBean;
import com.lorretra.launcher.googleplay.GoogleStrategiesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static lists shared by the list managers, typed by what each one holds.
 */
public abstract class AppLists {

    public static AdLocationBean adLocation;

    public static List<BlackAppBean.BlackAppInfo> blackList = new ArrayList<>();

    public static List<WhiteAppBean.WhiteAppInfo> whiteList = new ArrayList<>();

    public static List<GoogleStrategiesBean.SDKChannel> packageChannels = new ArrayList<>();

    public static List<GoogleStrategiesBean.SDKChannel> sdkChannels = new ArrayList<>();

    public static List<AdItem> appItems = new ArrayList<>();
    public static List<AdItem> reservedItems = new ArrayList<>();
    public static List<AdItem> apkItems = new ArrayList<>();
}
