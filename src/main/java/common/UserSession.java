/*
 * Gives static access to the signed-in account stored in the private "account" preferences, one
 * key for the name and one for the token.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorretra.account.bean.AccountInfo;
import com.lorretra.launcher.LauncherApplication;

/**
 * The account server's session, kept in the app's preferences: "" when logged out.
 */
public final class UserSession {

    private UserSession() {
    }

    private static SharedPreferences prefs() {
        // Looked up on each call through the application context, so any component can use it.
        return LauncherApplication.getAppContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static String getUserId() {
        return prefs().getString("username", "");
    }

    public static String getUserToken() {
        return prefs().getString("accesstoken", "");
    }

    /** Stores the account's name and session token; null logs out. */
    public static void save(AccountInfo.DataBean data) {
        // Both keys go in one edit and change together; apply writes to disk in the background,
        // but a getter called right after save already sees the new values.
        prefs().edit()
                .putString("username", data == null ? "" : data.getUsername())
                .putString("accesstoken", data == null ? "" : data.getAccesstoken())
                .apply();
    }
}
