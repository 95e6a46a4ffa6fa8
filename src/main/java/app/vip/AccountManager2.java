package app.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorretra.account.bean.AccountInfo;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;

import common.AppInfo;
import common.EventReporter;
import common.UserSession;
import holder.ActivityHolder;
import signin.GoogleSignInLauncher;

public abstract class AccountManager2 {
    /**
     * Starts at -1; while it stays at or below 0, canUseVip refuses special-channel users even
     * when signed in.
     */
    public static int retryCount = -1;

    public interface AccountCallback {
        void onAccountInfo(AccountInfo.DataBean dataBean);

        void onLoginFailed();
    }

    /**
     * Flag 10 or a non-special channel grants access before any login state is read; otherwise
     * user id and token must both be non-empty and retryCount positive.
     */
    public static boolean canUseVip() {
        if (AppInfo.hasFlag(10)) {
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

    /**
     * Signs in at once when the launcher is ready; otherwise leaves exactly one deferred sign-in
     * in the queue.
     */
    public static void signIn() {
        if (GoogleSignInLauncher.ready) {
            GoogleSignInLauncher.signIn();
        } else {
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

    public static String getUserId() {
        return UserSession.getUserId();
    }

    public static String getUserToken() {
        return UserSession.getUserToken();
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void handleIntent(Intent intent) {
        GoogleSignInLauncher.handleIntent(intent);
    }

    /**
     * Overwrites any activity and callback stored by an earlier call before start() runs.
     */
    public static void init(Activity activity, AccountCallback accountCallback) {
        ActivityHolder.activity = activity;
        ActivityHolder.callback = accountCallback;
        GoogleSignInLauncher.start();
    }

    public static boolean hasVipAccess() {
        return canUseVip();
    }

    public static boolean isVipActive() {
        // Only channels starting with "cd5e" but not "cd5e2" qualify; after that, user id and
        // token must both be non-empty.
        if (!AppInfo.getChannel().startsWith("cd5e") || AppInfo.getChannel().startsWith("cd5e2")) {
            return false;
        }
        String userId = UserSession.getUserId();
        String token = UserSession.getUserToken();
        return (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) ? false : true;
    }

    /**
     * A null or empty reason is ignored entirely: no toast and no event.
     */
    public static void reportRewardFailure(String str) {
        String string;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // "google_not_login" and unknown reasons show no toast but are still reported below.
        if ("google_not_login".equals(str)) {
            string = null;
        } else if ("ad_is_showing".equals(str)) {
            string = Launcher.getInstance().getResources().getString(R.string.ir_reward_showing);
        } else if ("ad_not_available".equals(str)) {
            string = Launcher.getInstance().getResources().getString(R.string.ir_get_failed);
        } else {
            string = null;
        }
        // 1 is Toast.LENGTH_LONG.
        if (string != null && string.trim().length() > 0) {
            Toast.makeText(Launcher.getInstance(), string, 1).show();
        }
        // Example: reason "ad_is_showing" reports "adrewarded-invalid_ad_is_showing".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("adrewarded");
        stringBuffer.append("-");
        stringBuffer.append("invalid_");
        stringBuffer.append(str);
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    /**
     * Reports "vipvalid-" plus str; a null str is appended as the text "null".
     */
    public static void reportVipValid(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("vipvalid");
        stringBuffer.append("-");
        stringBuffer.append(str);
        EventReporter.getInstance().report(stringBuffer.toString());
    }

    /**
     * Same event format with prefix "ins", also logged at info level under tag "notify".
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
     * Prefix "vipvalidPop"; logged at error level, unlike reportInsert.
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
