package com.lorretra.launcher.point;

/**
 * 埋点类型
 */
public class PointConstant {

    /**
     * Type codes are strings and do not run in sequence; the value matters, not the order they are
     * declared in.
     */
    public static final String CLICK_TYPE_MARKET_DETAIL = "1";    // 详情
    public static final String CLICK_TYPE_OUTLINK = "4";    // 第三方链接
    public static final String CLICK_TYPE_APP_OPEN = "5";  // 应用打开
    public static final String CLICK_TYPE_APP_DOWNLOAD = "6";  // 下载
    public static final String CLICK_TYPE_GOOGLE_PLAY = "19";  // Google Play 链接展示
    public static final String CLICK_TYPE_APP_BOOK = "20";  // 应用预约
    public static final String CLICK_TYPE_MARKET_VIEW = "31";  // 应用市场查看
    /**
     * Declared out of numeric order between 31 and 32, so a value cannot be inferred from its
     * position.
     */
    public static final String CLICK_TYPE_WINDOWS = "30";
    public static final String CLICK_TYPE_APP_DRAW = "32";  // 应用网页直接跳转
    public static final String CLICK_TYPE_APP_WEB = "33";  // 应用网页跳转


    // 以“launcher”为前缀表示是launcher的统计
    public static final String CLICK_TYPE_LAUNCHER_POP = "26";  // Google Play 链接展示 launcher 端
    public static final String CLICK_TYPE_LAUNCHER_APP_OPEN = "27";  // 应用打开 launcher 端
    public static final String CLICK_TYPE_LAUNCHER_AD_SHOW = "28";  // 广告链接展示 launcher 端
    public static final String CLICK_TYPE_AD_URL = "29";  // 广告链接跳转 launcher 端


    public static final String CLICK_TYPE_GOOGLE_PLAY_SEARCH = "24";  //Google Play 搜索
    public static final String CLICK_TYPE_GOOGLE_WEB_SEARCH = "25";  // web搜索


    /**
     * 搜索框内容类型
     */
    public static final String SEARCH_TYPE_NORMAL = "1";  //当时用户输入直接从应用市场搜索框所搜的内容
    public static final String SEARCH_TYPE_FUZZY = "2";  // 模糊提示词
    public static final String SEARCH_TYPE_HISTORY = "7";  // 历史词
    public static final String SEARCH_TYPE_HOTDEFAULT = "5";  // 热词或者默认提示词


    /**
     * Same value as the "-1" used for unknown positions in PointEventUtils.
     */
    public final static String SEARCH_POSITION_ENABLE = "-1";

}
