/*
 * String tags for the module field of the reporting headers that PointEventUtils builds. Every
 * value except the install-broadcast tag follows the form "launcher-" plus a feature, and
 * sub-features are appended after an underscore, as in launcher-search_hot. Only the value is
 * reported, so several constant names do not match their text. SearchHeader's default module is
 * the same text as LAUNCHER_SEARCH_INPUT but is written there as a literal, so changing one leaves
 * the other unchanged.
 */
package com.lorretra.launcher.point;

public class ModuleConstant {

    // 公共
    public static final String LAUNCHER_LOADING = "launcher-loading";
    /**
     * Manual preinstall is tagged here, and the automatic variant on the next line adds an _auto
     * suffix to the same prefix.
     */
    public static final String LAUNCHER_PREINSTALL = "launcher-preinstall";  // 预安装
    public static final String LAUNCHER_PREINSTALL_AUTO = "launcher-preinstall_auto";
    /**
     * The reported text is just launcher-type, with no desktop part in it.
     */
    public static final String LAUNCHER_DESKTOP_TYPE = "launcher-type";   // 桌面展示的类型

    public static final String LAUNCHER_SEARCH = "launcher-search"; // 搜索
    /**
     * These search sub-tags separate input, hot words, history, association, guess and market
     * entry points under the launcher-search prefix.
     */
    public static final String LAUNCHER_SEARCH_INPUT = "launcher-search_input";
    public static final String LAUNCHER_SEARCH_HOT = "launcher-search_hot";
    public static final String LAUNCHER_SEARCH_HISTORY = "launcher-search_history";
    public static final String LAUNCHER_SEARCH_ASSOCIATE = "launcher-search_associate";
    public static final String LAUNCHER_SEARCH_GUESS = "launcher-search_guess";
    public static final String LAUNCHER_SEARCH_MARKET = "launcher-search_market";


    /**
     * The ad pop constant that follows is named LAUNCHER_AD_POP but reports launcher-sdk_icon_pop.
     */
    public static final String LAUNCHER_ADMOB_FLOAT_BANNER = "launcher-admob_float_banner";
    public static final String LAUNCHER_AD_POP = "launcher-sdk_icon_pop";

    //小部件
    public static final String LAUNCHER_WIDGET = "launcher-widget";
    public static final String LAUNCHER_WIDGET_SEARCH = "launcher-widget_search";
    /**
     * The reported value is launcher-widget_fuzzy and leaves out the search segment that appears
     * in the constant name.
     */
    public static final String LAUNCHER_WIDGET_SEARCH_FUZZY = "launcher-widget_fuzzy";
    public static final String LAUNCHER_WIDGET_SEARCH_RANK = "launcher-widget_rank";

    public static final String LAUNCHER_POP = "launcher-pop"; // 强弹窗

    public static final String LAUNCHER_DESKTOP = "launcher-desktop";


    // 桌面菜单
    public static final String MENU_UNINSTALL = "launcher-menu_uninstall";
    public static final String MENU_QR = "launcher-menu_qr";
    /**
     * The three send-to constants have no LAUNCHER_ prefix in their names, yet their values still
     * begin with launcher-menu_.
     */
    public static final String SENDTO_SHORTCUT = "launcher-menu_sendto_shortcut";
    public static final String SENDTO_PHONE = "launcher-menu_sendto_phone";
    public static final String SENDTO_PC = "launcher-menu_sendto_pc";


    // 广告弹窗
    public static final String LAUNCHER_SDK_POP = "launcher-sdk_pop";


    // 安装回调
    public static final String SETUP_BROADCAST_INSTALL = "install-broadcast";



    // 悬浮球
    public static final String LAUNCHER_FLOATINGBALL = "launcher-floatingball";             // 总
    /**
     * The floating ball sub-actions all extend launcher-floatingball with an underscore suffix, so
     * a report can be grouped by that shared prefix.
     */
    public static final String LAUNCHER_FLOATINGBALL_EXPORT = "launcher-floatingball_export"; // 弹出
    public static final String LAUNCHER_FLOATINGBALL_CHANGE = "launcher-floatingball_change"; // 换壁纸
    public static final String LAUNCHER_FLOATINGBALL_SPEEDUP = "launcher-floatingball_speedup"; // 一键加速
    public static final String LAUNCHER_FLOATINGBALL_WALLPAPER = "launcher-floatingball_wallpaper"; // 壁纸
    public static final String LAUNCHER_FLOATINGBALL_MARKET = "launcher-floatingball_market"; // 应用市场



    // 列表左侧banner
    public static final String LAUNCHER_DRAWER_BANNER = "launcher-drawer_banner";

    // 搜索框文字
    public static final String LAUNCHER_DRAWER_SEARCH = "launcher-drawer_search";

    // web应用列表
    public static final String LAUNCHER_DRAWER_WEB = "launcher-drawer_web";

    // 热门游戏
    public static final String LAUNCHER_DRAWER_HOT_GAME = "launcher-drawer_hot_game";

    // 热门应用
    public static final String LAUNCHER_DRAWER_HOT_APP = "launcher-drawer_hot_app";

    // 列表中App 广告
    public static final String LAUNCHER_DRAWER_AD = "launcher-drawer_ad";

    // 列表右侧 广告
    public static final String LAUNCHER_DRAWER_BANNER_RIGHT = "launcher-drawer_banner_right";


    // 今日精选
    public static final String LAUNCHER_TODAY_CHOICE = "launcher-today_choice";
    /**
     * The pop and hover variants share the launcher-today_choice prefix; hover entries are further
     * split into picture and video.
     */
    public static final String LAUNCHER_TODAY_CHOICE_POP = "launcher-today_choice_pop";
    public static final String LAUNCHER_TODAY_CHOICE_HOVER_PICTURE = "launcher-today_choice_hover_picture";
    public static final String LAUNCHER_TODAY_CHOICE_HOVER_VIDEO = "launcher-today_choice_hover_video";


    // 奖励
    public static final String LAUNCHER_HOST_VIP_REWARDED = "launcher-host_vip_rewarded";
}
