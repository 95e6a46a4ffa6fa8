/*
 * Only rc is kept; an answer without rc leaves 0, the OK code.
 */
package com.lorretra.account.bean;

/**
 * The account server's answer to a points request: rc 0 means OK.
 */
public class ResultBean {
    private int rc;

    public int getRc() {
        return rc;
    }
}
