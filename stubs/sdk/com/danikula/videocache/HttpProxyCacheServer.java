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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpProxyCacheServer {

    private final File dir;
    // The names of the copies under way: one copy a URL at a time.
    private final Set<String> copying = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    /** The cached copy's URI when it is there; else the URL itself, and the copy is started unless under way. */
    public String getProxyUrl(String url) {
        // The copy is named by the URL's hash code in hex, where the library names cached files by
        // an MD5 of the URL.
        final File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (copying.add(file.getName())) {
            new Thread(() -> {
                File part = new File(dir, file.getName() + ".part");
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    part.renameTo(file);
                } catch (Exception e) {
                    part.delete();
                } finally {
                    copying.remove(file.getName());
                }
            }).start();
        }
        return url;
    }
}
