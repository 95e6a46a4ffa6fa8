/*
 * A plain holder with getters only. A field the answer lacks keeps its Java default, so a missing
 * rc reads as 0, the OK code, and a missing data stays null.
 */
package com.lorretra.account.bean;

/**
 * The account server's answer to a login or heartbeat: rc 0 means OK, data the account.
 */
public class AccountInfo {
    private int rc;
    private DataBean data;

    public int getRc() {
        return rc;
    }

    /**
     * Can be null even when rc is 0, so check it before reading the account.
     */
    public DataBean getData() {
        return data;
    }

    /** The signed-in account: its session token, VIP level (0 = none) and points. */
    public static class DataBean {
        private String username;
        private String accesstoken;
        private int level;
        private int points;

        public String getUsername() {
            return username;
        }

        public String getAccesstoken() {
            return accesstoken;
        }

        public int getLevel() {
            return level;
        }

        public int getPoints() {
            return points;
        }
    }
}
