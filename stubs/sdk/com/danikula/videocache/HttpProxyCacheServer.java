// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache is not served
// by Maven Central). No local proxy: a video is copied into the cache folder in the background,
// and once there it plays from the copy.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HttpProxyCacheServer {

    private final File dir;

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    /** The cached copy's URI when it is there; else the URL itself, and the copy is started. */
    public String getProxyUrl(String url) {
        final File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        new Thread(() -> {
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                part.renameTo(file);
            } catch (Exception e) {
                part.delete();
            }
        }).start();
        return url;
    }
}
