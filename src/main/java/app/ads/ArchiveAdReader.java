/*
 * Reads an ad that arrives as a 7z archive in the public Download folder. isUserFlagged tells
 * whether one is waiting. read unpacks the archive into a flat folder beside it, loads
 * ad.properties and the PNGs named after fields into an AdInfo2, and cleans up after a failed
 * read. deleteExtracted clears that folder. Every path is rebuilt from Environment on each call,
 * so nothing is cached between calls.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * The ad archive that the market leaves in the download folder (launcherAd.7z, removed by
 * AdDialog once shown), and the files written beside it.
 */
public abstract class ArchiveAdReader {

    static final String ARCHIVE_NAME = "launcherAd.7z";

    /** True when an ad archive is waiting for this user in the download folder. */
    public static boolean isUserFlagged() {
        // A directory with that name, or no file at all, gives false.
        return archive().isFile();
    }

    /** The archive in the download folder. */
    static File archive() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ARCHIVE_NAME);
    }

    /** The folder beside it that the archive is extracted into. */
    static File extracted() {
        return new File(archive().getParentFile(), "extracted");
    }

    /** A file name made from an app's title: characters a file name can't hold become '_'. */
    public static String encodeName(String name) {
        // Trims first, then maps backslash, slash, colon, star, question mark, quote, angle
        // brackets, bar and whitespace to '_': " My App: v2 " becomes "My_App__v2".
        return name.trim().replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** Writes the bitmap as dir/name.png; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // An existing folder is used as it is; otherwise the folder is created along with its
        // parents, and a failure gives false.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // Returns compress's own result. PNG is lossless, so the quality value of 100 doesn't
            // change the image. An existing file with that name is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Extracts the archive into Download/extracted, one flat folder emptied first (AdDialog deletes
     * its files on dismiss), and reads the ad from it: ad.properties holds AdInfo2's texts under the
     * fields' names, and each bitmap is a PNG named after its field (mainBitmap.png,
     * iconNormal.png, ...; a missing one stays null). Null, with the archive and the folder
     * deleted, when the archive can't be read.
     */
    public static AdInfo2 read() {
        File extracted = extracted();
        // Clears whatever an earlier read left, so the folder holds only this archive's files.
        deleteExtracted();
        Properties data = new Properties();
        try (SevenZFile archive = SevenZFile.builder().setFile(archive()).get()) {
            extracted.mkdirs();
            for (SevenZArchiveEntry entry : archive.getEntries()) {
                if (!entry.isDirectory()) {
                    // Only the last part of the entry's path is kept, which keeps the folder flat:
                    // "img/mainBitmap.png" lands as mainBitmap.png. When two entries share a last
                    // part, the later one wins. Directory entries are skipped.
                    Files.copy(archive.getInputStream(entry), new File(extracted, new File(entry.getName()).getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Files.newBufferedReader reads the file as UTF-8. A missing ad.properties throws and
            // ends in the failure branch, the same way a bad archive does.
            try (Reader in = Files.newBufferedReader(new File(extracted, "ad.properties").toPath())) {
                data.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read leaves nothing of itself behind.
            archive().delete();
            deleteExtracted();
            return null;
        }
        AdInfo2 ad = new AdInfo2();
        // A key missing from the properties file leaves that field null.
        ad.setName(data.getProperty("name"));
        ad.setAid(data.getProperty("aid"));
        ad.setPkg(data.getProperty("pkg"));
        ad.setFrom(data.getProperty("from"));
        ad.setBtn1X(data.getProperty("btn1X"));
        ad.setBtn1Y(data.getProperty("btn1Y"));
        ad.setBtn1Url(data.getProperty("btn1Url"));
        ad.setBtn2X(data.getProperty("btn2X"));
        ad.setBtn2Y(data.getProperty("btn2Y"));
        ad.setBtn2Url(data.getProperty("btn2Url"));
        // The bitmaps are decoded here, while their files still exist.
        ad.setMainBitmap(image(extracted, "mainBitmap"));
        ad.setIconNormal(image(extracted, "iconNormal"));
        ad.setIconHover(image(extracted, "iconHover"));
        ad.setIconPress(image(extracted, "iconPress"));
        ad.setIconHoverAlt(image(extracted, "iconHoverAlt"));
        ad.setIconPressAlt(image(extracted, "iconPressAlt"));
        ad.setIconPressBig(image(extracted, "iconPressBig"));
        return ad;
    }

    /** Deletes the extracted folder with its files. */
    static void deleteExtracted() {
        // listFiles gives null when the folder is missing, so a call with nothing extracted does
        // nothing.
        File[] files = extracted().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // A folder can only be deleted once it is empty, which is why the files go first.
        extracted().delete();
    }

    /** The folder's name.png, or null when there is none. */
    private static Bitmap image(File folder, String name) {
        File file = new File(folder, name + ".png");
        // decodeFile also gives null for a file it can't decode.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
