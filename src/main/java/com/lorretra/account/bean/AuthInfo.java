/*
 * Every request field except sign is fixed at construction. sign is set afterwards through
 * setSign, and getSign returns null until then.
 */
package com.lorretra.account.bean;

/**
 * A third-party (Google) login: the provider's token and account id, and the request's sign.
 */
public class AuthInfo {
    private final String accesstoken;
    private final String action;
    private final String channel;
    private final String openid;
    private final String hostchannel;
    private String sign;

    /**
     * The order of the arguments matters: all five are Strings, so swapping two still compiles
     * without any error.
     */
    public AuthInfo(String accesstoken, String action, String channel, String openid, String hostchannel) {
        this.accesstoken = accesstoken;
        this.action = action;
        this.channel = channel;
        this.openid = openid;
        this.hostchannel = hostchannel;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getAction() {
        return action;
    }

    public String getChannel() {
        return channel;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHostchannel() {
        return hostchannel;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
