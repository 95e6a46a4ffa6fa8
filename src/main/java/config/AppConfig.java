/*
 * Reads every setting from a Java system property with a built-in default, so one setting can move
 * all the server addresses at once. The post, base and server addresses fall back to the market
 * address when they are not set. getSystemProperty instead reads the device's own properties by
 * reflection and returns the default on any failure. Every on/off switch counts as on unless its
 * property is set to something other than "1", and a per-switch report needs both the global
 * report switch and that switch to be on.
 */
package config;

import android.annotation.SuppressLint;

/**
 * Channel and build configuration. Every value is a setting: a Java system property of the given
 * name, with the default shown, so that a run can point the server addresses at another host.
 * getSystemProperty reads the device's own properties (ro.*, persist.*).
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    /**
     * Defaults to "1", so a switch whose property is missing reads as on. Any other value, such as
     * "0", "true" or "yes", reads as off.
     */
    private static boolean isOn(String key) {
        return "1".equals(getProperty(key, "1"));
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key, String def) {
        // SystemProperties is reached by reflection. A missing class, a missing method or a failed
        // call lands in the catch and gives def, and so does a null result.
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception e) {
            return def;
        }
    }

    public static String getMarketBaseUrl() {
        return getProperty("lorretra.market_url", "http://localhost:8080/");
    }

    public static String getPostBaseUrl() {
        // If only lorretra.market_url is set, for example to another host, the post, base and
        // server addresses all follow it. Each of them can still be overridden on its own.
        return getProperty("lorretra.post_url", getMarketBaseUrl());
    }

    public static String getBaseUrl() {
        return getProperty("lorretra.base_url", getMarketBaseUrl());
    }

    public static String getServerUrl() {
        return getProperty("lorretra.server_url", getMarketBaseUrl());
    }

    public static String getAccountBaseUrl() {
        return getProperty("lorretra.account_url", "https://account.service.example/");
    }

    public static String getChannel() {
        return getProperty("lorretra.channel", "00000000");
    }

    public static String getChannelId() {
        return getProperty("lorretra.channel_id", "cd5e0000");
    }

    /**
     * Falls back to the channel id, so by default the QR channel and the channel id match.
     */
    public static String getQrChannel() {
        return getProperty("lorretra.qr_channel", getChannelId());
    }

    public static String getHostVersion() {
        return getProperty("lorretra.host_version", "1.0");
    }

    public static String getVersion() {
        return getProperty("lorretra.version", "1.0");
    }

    public static String getPackageName() {
        return getProperty("lorretra.package", "com.lorretra.launcher");
    }

    public static String getMac() {
        return getProperty("lorretra.mac", "");
    }

    public static String getSecret() {
        return getProperty("lorretra.secret", "");
    }

    /**
     * Integer.parseInt throws NumberFormatException when the property is not a plain integer. The
     * same holds for both port getters below.
     */
    public static int getVariantId() {
        return Integer.parseInt(getProperty("lorretra.variant", "0"));
    }

    public static boolean isSwitchOn(int which) {
        return isOn("lorretra.switch." + which);
    }

    public static boolean isEnabled(int which) {
        return isSwitchOn(which);
    }

    public static boolean isReportEnabled() {
        return isOn("lorretra.report");
    }

    /**
     * Reports only when the global lorretra.report switch and lorretra.switch.<which> are both on.
     * Because both default to on, reporting happens unless one of them is set to a value other
     * than "1".
     */
    public static boolean isReportEnabled(int which) {
        return isReportEnabled() && isSwitchOn(which);
    }

    public static boolean shouldReport(int which) {
        return isReportEnabled(which);
    }

    public static boolean isAdEnabled() {
        return isOn("lorretra.ads");
    }

    public static boolean isFloatServiceEnabled() {
        return isOn("lorretra.float_service");
    }

    public static boolean isExternalBrowserEnabled() {
        return isOn("lorretra.external_browser");
    }

    public static boolean isProgressEnabled() {
        return isOn("lorretra.progress");
    }

    /** The PC host agent that takes the launcher's socket commands (HostCommandClient). */
    public static String getHostAgentHost() {
        return getProperty("lorretra.host_agent", "127.0.0.1");
    }

    public static int getHostAgentPort() {
        return Integer.parseInt(getProperty("lorretra.host_agent_port", "21505"));
    }

    /** The host agent's port for commands it answers (SocketCommandManager). */
    public static int getHostCommandPort() {
        return Integer.parseInt(getProperty("lorretra.host_command_port", "21524"));
    }

    public static boolean isOverseas() {
        return isOn("lorretra.overseas");
    }

    /**
     * A channel flag. Flags come with a channel's build, and this build has none: flag 10 would
     * grant VIP, which no setting may do.
     */
    public static boolean hasFlag(int flag) {
        // Returns false for every flag, whatever the properties hold.
        return false;
    }
}
