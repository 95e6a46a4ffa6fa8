/*
 * Static holders for the sign-in activity and the account callback, filled by
 * AccountManager2.init.
 */
package holder;

import android.app.Activity;

import app.vip.AccountManager2;

/**
 * The activity that sign-in runs from and the callback that hears of the account, as
 * AccountManager2.init sets them.
 */
public final class ActivityHolder {
    public static Activity activity;
    public static AccountManager2.AccountCallback callback;

    private ActivityHolder() {
    }
}
