/*
 * Mutable public fields that are all null until set, sign included.
 */
package com.lorretra.account.bean;

/**
 * A signed points request, sent as JSON.
 */
public class RequestBean {
    public String accesstoken;
    public String action;
    public String channel;
    public String gver;
    public String hostchannel;
    public String hver;
    public String username;
    public String sign;
}
