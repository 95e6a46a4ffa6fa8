/*
 * Looks up the activity's token on each call rather than keeping one.
 */
package options;

import android.app.Activity;
import android.os.IBinder;

/** Names an activity to the system, by its token, to ask for its splash screen style. */
public class SplashStyleRequest {

    private final Activity activity;

    public SplashStyleRequest(Activity activity) {
        this.activity = activity;
    }

    public IBinder getToken() {
        return activity.getActivityToken();
    }
}
