// Stand-in for the Google sign-in client, a sign-in service that is not rebuilt (its library,
// play-services-auth, is not served either). It signs nobody in by itself: signIn() asks for the
// sign-in screen, which nothing on this machine answers. A test completes a sign-in by handing the
// Launcher, as that screen's result, an intent carrying EXTRA_ID and EXTRA_TOKEN of its choosing.
package signin;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.vip.AccountManager2;
import holder.ActivityHolder;

/**
 * Queued sign-ins in pendingTasks run once start() sets ready. signIn() asks
 * ActivityHolder.activity for the sign-in screen. handleIntent() passes that screen's id and token
 * to AccountManager2.login. refresh() only repeats the last such login and contacts no service.
 */
public final class GoogleSignInLauncher {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TOKEN = "idToken";
    public static final int REQUEST_SIGN_IN = 9001;

    /** True once start() has set the client up for ActivityHolder.activity. */
    public static boolean ready;
    public static List<Runnable> pendingTasks = new ArrayList<>();

    private static String signedInId;
    private static String signedInToken;

    private GoogleSignInLauncher() {
    }

    /** Sets the client up; the sign-ins that waited for it run now. */
    public static void start() {
        ready = true;
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public static void signIn() {
        ActivityHolder.activity.startActivityForResult(new Intent(ACTION_SIGN_IN), REQUEST_SIGN_IN);
    }

    /** The sign-in screen's result: its Google account goes on to the account server's login. */
    public static void handleIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return;
        }
        signedInId = data.getStringExtra(EXTRA_ID);
        signedInToken = data.getStringExtra(EXTRA_TOKEN);
        AccountManager2.login(signedInId, signedInToken);
    }

    /** A silent sign-in: the account signed in last, if any, logs in again. */
    public static void refresh() {
        if (signedInId != null) {
            AccountManager2.login(signedInId, signedInToken);
        }
    }
}
