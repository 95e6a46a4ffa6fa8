// Stand-in for the Play store's download service (an app-store service, not rebuilt): it answers
// every download-URL lookup, whatever the device profile and account, that no download URL is
// available for the app.
package catalog;

import com.lorretra.launcher.googleplay.DocV2;
import com.lorretra.launcher.googleplay.DownloadUrlRequestFinished;

import java.util.Map;

public final class PlayDownloadService {

    private PlayDownloadService() {
    }

    public static void requestDownloadUrl(Map<String, String> device, DocV2 docV2, DownloadUrlRequestFinished callback) {
        callback.onDownloadUrlRequestFinished(null, null, null, docV2);
    }
}
