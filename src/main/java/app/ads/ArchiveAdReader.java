package app.ads;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The ad archive that the market leaves in the download folder (launcherAd.7z, removed by
 * AdDialog once shown), and the files written beside it.
 */
public abstract class ArchiveAdReader {

    static final String ARCHIVE_NAME = "launcherAd.7z";

    /** True when an ad archive is waiting for this user in the download folder. */
    public static boolean isUserFlagged() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, ARCHIVE_NAME).isFile();
    }

    /** A file name made from an app's title: characters a file name can't hold become '_'. */
    public static String encodeName(String name) {
        return name.trim().replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** Writes the bitmap as dir/name.png; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
