/*
 * Static account and VIP logic. Google sign-in goes through GoogleSignInLauncher, login exchanges
 * its result with the account server, and updateAccount stores the answer in UserSession and
 * retryCount. VIP checks combine AppConfig channel settings with the stored user id, token and
 * level. init must run first, since the login, update and failure paths reach the UI only through
 * the callback it puts in ActivityHolder. The report helpers send dash-joined event names to
 * EventReporter.
 */
package app.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorretra.account.bean.AccountInfo;
import com.lorretra.account.bean.AuthInfo;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;

import account.api.AccountRequests;
import app.callback.RequestCallback;
import common.EventReporter;
import common.UserSession;
import holder.ActivityHolder;
import config.AppConfig;
import service.SyncManager;
import signin.GoogleSignInLauncher;

public abstract class AccountManager2 {
    /**
     * updateAccount sets this to the server's level, or back to -1 when given null.
     */
    public static int retryCount = -1;

    public interface AccountCallback {
        void onAccountInfo(AccountInfo.DataBean dataBean);

        void onLoginFailed();
    }

    /**
     * Checked in order: AppConfig flag 10 grants access, and so does isSpecialChannel being false.
     * On the special channel the user needs a stored id, a stored token and a level above zero.
     * Example: special channel, logged in, level 0 gives false.
     */
    public static boolean canUseVip() {
        if (AppConfig.hasFlag(10)) {
            return true;
        }
        if (!LauncherApplication.isSpecialChannel) {
            return true;
        }
        String userId = UserSession.getUserId();
        String token = UserSession.getUserToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return false;
        }
        return retryCount > 0;
    }

    public static void signIn() {
        if (GoogleSignInLauncher.ready) {
            GoogleSignInLauncher.signIn();
        } else {
            // The queued task calls GoogleSignInLauncher.signIn directly, so it does not check
            // ready again when it runs.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    GoogleSignInLauncher.signIn();
                }
            };
            // only the latest request waits until the launcher is ready
            while (GoogleSignInLauncher.pendingTasks.size() > 0) {
                GoogleSignInLauncher.pendingTasks.remove(0);
            }
            GoogleSignInLauncher.pendingTasks.add(task);
        }
    }

    public static String getUsername() {
        return UserSession.getUserId();
    }

    public static String getAccessToken() {
        return UserSession.getUserToken();
    }

    /** The VIP level the account server gave (0: none), -1 before it answered. */
    public static int getLevel() {
        return retryCount;
    }

    public static boolean isLoggedIn() {
        // Both the stored id and the stored token must be non-empty; TextUtils.isEmpty counts null
        // as empty.
        return !TextUtils.isEmpty(UserSession.getUserId()) && !TextUtils.isEmpty(UserSession.getUserToken());
    }

    /** Starts the sign-in flow for a logged-out user; from names the place that asks. */
    public static void openLogin(String from) {
        if (!isLoggedIn()) {
            signIn();
        }
    }

    public static void requestLogin(String from) {
        openLogin(from);
    }

    /** Closing an ad offers the sign-in that removes ads, as the hotseat's close button does. */
    public static void onAdClosed(String from) {
        openLogin(from);
    }

    /** After a Google sign-in: the account server's login, whose session is stored. */
    public static void login(String openid, String googleToken) {
        AuthInfo authInfo = new AuthInfo(googleToken, "thirdlogin", AppConfig.getChannel(), openid, AppConfig.getChannel());
        AccountRequests.thirdPartyLogin(authInfo, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // getData may return null, which updateAccount handles as a logout: level -1 and
                // no onAccountInfo call.
                updateAccount(((AccountInfo) data).getData());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Without a callback from init, the failure is dropped silently.
                if (ActivityHolder.callback != null) {
                    ActivityHolder.callback.onLoginFailed();
                }
            }
        });
    }

    /** Stores the account server's answer, or logs out on null, and tells the callback. */
    public static void updateAccount(AccountInfo.DataBean data) {
        retryCount = data == null ? -1 : data.getLevel();
        UserSession.save(data);
        if (data != null && ActivityHolder.callback != null) {
            ActivityHolder.callback.onAccountInfo(data);
        }
    }

    /**
     * A watched reward video: the account server counts it, then the account is synced for its
     * new points and level. Logged out, the reward fails as "google_not_login".
     */
    public static void rewardUser() {
        if (!isLoggedIn()) {
            rewardFailed("google_not_login");
            return;
        }
        AccountRequests.watchVideo(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success only triggers a sync; errors are logged and, unlike the logged-out case,
                // are not reported through rewardFailed.
                SyncManager.getInstance().sync();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.w("AccountManager2", "watchVideo: " + errorMessage);
            }
        });
    }

    public static void handleIntent(Intent intent) {
        GoogleSignInLauncher.handleIntent(intent);
    }

    public static void init(Activity activity, AccountCallback accountCallback) {
        // Set before GoogleSignInLauncher.start, so a login that follows finds the callback.
        ActivityHolder.activity = activity;
        ActivityHolder.callback = accountCallback;
        GoogleSignInLauncher.start();
    }

    public static boolean hasVipAccess() {
        return canUseVip();
    }

    public static boolean isVipActive() {
        // Only channels starting with "cd5e" but not with "cd5e2" qualify, so "cd5e1" passes and
        // "cd5e2a" fails. The level is not checked here, only a stored id and token.
        if (!AppConfig.getChannel().startsWith("cd5e") || AppConfig.getChannel().startsWith("cd5e2")) {
            return false;
        }
        String userId = UserSession.getUserId();
        String token = UserSession.getUserToken();
        return (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) ? false : true;
    }

    public static void rewardFailed(String str) {
        String string;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Codes map to toast text: the two ad codes get string resources, while "google_not_login"
        // and unknown codes show nothing.
        if ("google_not_login".equals(str)) {
            string = null;
        } else if ("ad_is_showing".equals(str)) {
            string = Launcher.getInstance().getResources().getString(R.string.ir_reward_showing);
        } else if ("ad_not_available".equals(str)) {
            string = Launcher.getInstance().getResources().getString(R.string.ir_get_failed);
        } else {
            string = null;
        }
        if (string != null && string.trim().length() > 0) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(Launcher.getInstance(), string, 1).show();
        }
        // Every non-empty code is reported, with or without a toast; "ad_is_showing" gives the
        // event "adrewarded-invalid_ad_is_showing".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("adrewarded");
        stringBuffer.append("-");
        stringBuffer.append("invalid_");
        stringBuffer.append(str);
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    public static void reportVipValid(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("vipvalid");
        stringBuffer.append("-");
        stringBuffer.append(str);
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    /**
     * Sends "ins-" plus str, and also logs it at info level under the tag "notify".
     */
    public static void reportInsert(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("ins");
        stringBuffer.append("-");
        stringBuffer.append(str);
        Log.i("notify", stringBuffer.toString());
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    /**
     * Follows the same pattern as reportVipValid with the prefix "vipvalidPop", but logs at error
     * level under "notify".
     */
    public static void reportVipPop(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("vipvalidPop");
        stringBuffer.append("-");
        stringBuffer.append(str);
        Log.e("notify", stringBuffer.toString());
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    public static void refresh() {
        GoogleSignInLauncher.refresh();
    }
}
