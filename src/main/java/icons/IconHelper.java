/*
 * Keeps one shared instance, built from the first context it is given, together with that
 * context's DownloadManager. refreshIcon ignores any view that is not a BubbleTextView tagged with
 * a ShortcutInfo. It looks up the app's status by the package of the shortcut's component: any
 * status other than STATUS_DOWNLOAD redraws the icon from the icon cache, and STATUS_DOWNLOAD
 * takes the view off its parent.
 */
package icons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorretra.launcher.BubbleTextView;
import com.lorretra.launcher.LauncherHolder;
import com.lorretra.launcher.ShortcutInfo;
import com.lorretra.launcher.download.DownloadManager;

/**
 * Brings a workspace icon up to date with its app: an app that is installed or on its way (a
 * download) is drawn again with its state; an app that is gone takes its icon off the page.
 */
public class IconHelper {

    private static IconHelper instance;

    private final DownloadManager downloads;

    private IconHelper(Context context) {
        downloads = DownloadManager.getInstance(context);
    }

    public static synchronized IconHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IconHelper(context);
        }
        return instance;
    }

    public void refreshIcon(View view) {
        if (!(view instanceof BubbleTextView) || !(view.getTag() instanceof ShortcutInfo)) {
            return;
        }
        ShortcutInfo item = (ShortcutInfo) view.getTag();
        // The shortcut's intent must name a component; the package is read from it without a null
        // check.
        String pkg = item.intent.getComponent().getPackageName();
        if (downloads.getAppStatus(pkg) != DownloadManager.STATUS_DOWNLOAD) {
            ((BubbleTextView) view).applyFromShortcutInfo(item, LauncherHolder.getInstance().getIconCache(), false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
