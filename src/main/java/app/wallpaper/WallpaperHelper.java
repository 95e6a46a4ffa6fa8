/*
 * Sets the launcher's wallpaper from an image file or asset, and frees memory by killing
 * background processes. Image paths first read only the image size to pick a sample size, then
 * decode the scaled bitmap. They swap the screen width and height to match the image's
 * orientation, scale the image to cover that size and crop it around the centre.
 * setWallpaperFromFile does this on a worker thread, saves the result as a JPEG and posts its path
 * to setWallpaperFromPath on the UI thread, which applies it to the home and lock screens, keeps a
 * private copy and rebuilds the launcher's wallpaper views. Memory cleanup runs on its own thread
 * and reports the megabytes gained through a callback, which cleanMemoryWithResult forwards to a
 * Handler.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.LauncherUtils;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import floatball.ResultCallback;

import ui.ToastUtils;

import app.launcher.DisplayUtils;
import app.launcher.BitmapUtils;

/**
 * Holds only static members; being abstract, it is never instantiated directly.
 */
public abstract class WallpaperHelper {

    /**
     * Gives available memory in whole megabytes, rounded down; cleanup reads it before and after
     * killing processes.
     */
    static long getAvailableMemoryMb(Context context) {
        return queryAvailableMemory(context);
    }

    /**
     * Can be called from any thread, because showToast posts the toast to the Launcher's UI
     * thread.
     */
    static void showMessage(String message) {
        showToast(message);
    }

    /**
     * 将sdcard/Pictures/XYFWallpaper/filename设为桌面壁纸需要拷贝该图片到/sdcard/Pictures和/data/data下
     */
    public static void setWallpaperFromFile(final Context context, final String filename) {

        // Decoding, scaling and file I/O run on a new thread, so the call returns at once; every
        // failure is reported by toast rather than to the caller.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    // The source image is read from Pictures/XYFWallpaper, while the processed
                    // copy is later written one level up, into Pictures itself, through
                    // dir.getParent().
                    File dir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "XYFWallpaper");
                    final File wallpaperFile = new File(dir, filename);
                    if (!wallpaperFile.exists() || wallpaperFile.isDirectory()) {
                        showMessage(context.getResources()
                                .getString(R.string.xyf_wallpaper_not_find));
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image's dimensions and allocates no pixels,
                    // so the sample size can be chosen before the full decode.
                    options.inJustDecodeBounds = true;
                    FileInputStream fs = new FileInputStream(wallpaperFile);
                    BitmapFactory.decodeStream(fs, null, options);
                    int w = DisplayUtils.getScreenWidth(context);
                    int h = DisplayUtils.getScreenHeight(context);
                    options.inSampleSize = LauncherUtils.calculateInSampleSize(options, w, h);

                    options.inJustDecodeBounds = false;
                    // A new stream is opened because the bounds pass has already consumed the
                    // first one.
                    fs = new FileInputStream(wallpaperFile);
                    bitmap = BitmapFactory.decodeStream(fs, null, options);

                    if (bitmap == null) {
                        showMessage(context.getResources().getString(R.string.xyf_set_fail));
                        return;
                    }
                    int screenWidth = DisplayUtils.getScreenWidth(context);
                    int screenHeight = DisplayUtils.getScreenHeight(context);
                    // A landscape image is fitted to landscape target dimensions, and a portrait
                    // or square one to portrait dimensions, by swapping the screen width and
                    // height where needed; for example, a 720x1280 screen and a 1920x1080 image
                    // give a 1280x720 target.
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        if (screenWidth < screenHeight) {
                            screenWidth = DisplayUtils.getScreenHeight(context);
                            screenHeight = DisplayUtils.getScreenWidth(context);
                        }
                    } else if (screenWidth > screenHeight) {
                        screenWidth = DisplayUtils.getScreenHeight(context);
                        screenHeight = DisplayUtils.getScreenWidth(context);
                    }

                    int adjustWidth, adjustHeight;
                    // The left side of this test is the image's width once scaled to the target
                    // height (integer division). If the target is at least that wide, the image is
                    // scaled to the target width and its height overflows; otherwise it is scaled
                    // to the target height and its width overflows. Either way the target is
                    // covered. Example: a 600x1200 image and a 720x1280 target give 640, so the
                    // result is 720x1440. The +0.5 rounds to the nearest pixel.
                    if (screenWidth >= bitmap.getWidth() * screenHeight / bitmap.getHeight()) {
                        adjustWidth = screenWidth;
                        adjustHeight = (int) ((float) bitmap.getHeight() * screenWidth / bitmap
                                .getWidth() + 0.5);
                    } else {
                        adjustWidth = (int) ((float) bitmap.getWidth() * screenHeight / bitmap
                                .getHeight() + 0.5);
                        adjustHeight = screenHeight;
                    }
                    Bitmap temp = BitmapUtils.scaleTo(bitmap, adjustWidth, adjustHeight);
                    if (temp == null) {
                        showMessage(context.getResources().getString(R.string.xyf_set_fail));
                        return;
                    }
                    // Cuts the covering image down to exactly the target size, keeping its centre.
                    Bitmap result = BitmapUtils.centerCrop(temp, screenWidth, screenHeight, false);
                    if (result == null) {
                        showMessage(context.getResources().getString(R.string.xyf_set_fail));
                        return;
                    }
                    // Writes the crop as a JPEG at quality 100 under the same file name in the
                    // parent folder; the wallpaper is applied only if the save succeeds, and only
                    // from the UI thread.
                    if (BitmapUtils.saveJpeg(dir.getParent(), result, filename, 100, true)) {
                        final String path = dir.getParent() + File.separator + filename;
                        Launcher.getInstance().runOnUiThread(new Runnable() {
                            public void run() {
                                setWallpaperFromPath(path, context);
                            }
                        });

                    }
                    // clear
                    if (dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File f, String name) {
                                return name.toLowerCase().endsWith(".png")
                                        || name.toLowerCase().endsWith(".gif")
                                        || name.toLowerCase().endsWith(".jpg")
                                        || name.equals(filename);
                            }
                        });
                        for (File file : files) {
                            if (file != null && file.exists() && !file.isDirectory()) {
                                file.delete();
                            }
                        }
                    }
                    // All three bitmaps can be recycled here, because the posted
                    // setWallpaperFromPath decodes the saved file again and uses none of them.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!temp.isRecycled()) {
                        temp.recycle();
                    }
                    if (!result.isRecycled()) {
                        result.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(context.getResources().getString(R.string.xyf_set_fail));
                }
            }
        }).start();

    }

    /**
     * 发送设置壁纸的命令
     */
    public static void sendSetWallpaperCommand(final Handler handler) {
        // The socket work runs on a new thread, since Android refuses network I/O on the main
        // thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The command is written to the host agent's socket (a setting: 127.0.0.1, port
                    // 21505) as plain text with no line terminator. The connection is closed right
                    // after, and no reply is read.
                    Socket socket = new Socket(AppConfig.getHostAgentHost(), AppConfig.getHostAgentPort());
                    OutputStream ot = socket.getOutputStream();
                    PrintWriter pw = new PrintWriter(ot);
                    String message = "setWallpaper";
                    pw.write(message);
                    pw.flush();
                    pw.close();
                    ot.close();
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a failure reaches the handler, as an empty message whose what is 36868;
                    // a successful send posts nothing.
                    handler.sendEmptyMessage(36868);
                }

            }
        }).start();
    }

    /**
     * Android自带一键清理内存
     */
    public static void cleanMemoryWithResult(Context context, final Handler handler) {
        // The callback runs on the cleanup worker thread. sendMessage queues the result on the
        // handler's own thread, with what 17 and the gained megabytes as a string in obj.
        cleanBackgroundProcesses(context, new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                Message message = new Message();
                message.what = 17;
                message.obj = data.toString();
                handler.sendMessage(message);

            }
        });

    }

    /**
     * 清理后台进程
     */
    public static void cleanBackgroundProcesses(final Context context,
            final ResultCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread, so the callback is also invoked off the UI thread.
                ActivityManager manager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // The filter returns a fresh list that is empty, not null, when the system gives
                // no processes; protected processes are removed before any process is killed.
                List<RunningAppProcessInfo> processes = filterProtectedProcesses(manager
                        .getRunningAppProcesses());
                // Memory is measured before the kills so that the later difference shows what the
                // cleanup gained.
                final long AvailMemorySize1 = getAvailableMemoryMb(context);

                if (processes != null && processes.size() != 0) {

                    for (int i = 0; i < processes.size(); i++) {
                        RunningAppProcessInfo info = processes.get(i);
                        // Foreground and visible processes are skipped. For every other process,
                        // each package it hosts is passed to killBackgroundProcesses, because one
                        // process can hold several packages.
                        if (info.importance > RunningAppProcessInfo.IMPORTANCE_VISIBLE) { // 200
                            // process.importance
                            // 值越大进程
                            // 越不重要
                            for (int j = 0; j < info.pkgList.length; j++)
                                manager.killBackgroundProcesses(info.pkgList[j]);
                        }
                    }
                }

                long AvailMemorySize2 = getAvailableMemoryMb(context);

                // The megabyte difference is cast to int and turned into a string; it can be zero
                // or negative if other apps use memory meanwhile.
                callback.onSuccess((int) (AvailMemorySize2 - AvailMemorySize1) + "");

            }
        }).start();
    }

    // 查询剩余内存大小
    private static long queryAvailableMemory(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo mi = new MemoryInfo();
        manager.getMemoryInfo(mi);
        // Integer division turns bytes into whole megabytes, so 1,610,612,735 bytes become 1535.
        return (mi.availMem / (1024 * 1024));
    }

    // 过滤不需要清除的进程
    public static List<RunningAppProcessInfo> filterProtectedProcesses(
            List<RunningAppProcessInfo> processes) {
        // The three protected names are matched against processName by exact equality, so a
        // process named with a suffix such as ":remote" is not protected.
        List<String> whiteList = new ArrayList<>();
        List<RunningAppProcessInfo> result = new ArrayList<>();
        whiteList.add("com.lorretra.market");
        whiteList.add("com.lorretra.download");
        whiteList.add("com.lorretra.tools");
        // Returns a new list rather than the input, so callers always get a non-null, modifiable
        // result.
        if (processes == null || processes.size() == 0) {
            return result;
        }
        for (int i = 0; i < processes.size(); i++) {
            if (!processes.get(i).processName.equals(whiteList.get(0))
                    && !processes.get(i).processName.equals(whiteList.get(1))
                    && !processes.get(i).processName.equals(whiteList.get(2))) {
                result.add(processes.get(i));
            }
        }
        return result;
    }

    /**
     * Decodes the file and writes it with PNG compression to wallpaper.jpg in the Launcher's
     * private files directory, replacing any earlier copy; any exception is only printed.
     */
    private static void saveWallpaperCopy(String path) {
        File f = new File(path);
        InputStream is;
        try {
            is = new FileInputStream(f);
            Bitmap bm = BitmapFactory.decodeStream(is);
            f = new File(Launcher.getInstance().getFilesDir(), "wallpaper.jpg");
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            is.close();
            bm.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is used only to read the image's bounds; the pixels are decoded again from
     * filePath, so both must refer to the same image for the sample size to fit.
     */
    public static void setWallpaperFromStream(InputStream is, Context context, int width,
            int height, String filePath) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream fs = null;
            // When no bitmap is returned, every early exit below leaves silently, with no toast.
            BitmapFactory.decodeStream(is, null, options);
            int w = DisplayUtils.getScreenWidth(context);
            int h = DisplayUtils.getScreenHeight(context);

            options.inSampleSize = LauncherUtils.calculateInSampleSize(options, w, h);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = null;
            // Paths in the app's data directory (/data/data/<package> on older devices) are read
            // from the file system, and any other path is treated as an asset name.
            if (filePath.startsWith(context.getApplicationInfo().dataDir)) {
                fs = new FileInputStream(new File(filePath));
                bitmap = BitmapFactory.decodeStream(fs, null, options);
            } else {
                bitmap = BitmapFactory.decodeStream(context.getAssets().open(filePath), null, options);
            }

            // A file or asset that cannot be decoded ends the call here without changing the
            // wallpaper.
            if (bitmap == null) {
                return;
            }
            int screenWidth = DisplayUtils.getScreenWidth(context);
            int screenHeight = DisplayUtils.getScreenHeight(context);
            if (bitmap.getWidth() > bitmap.getHeight()) {
                if (screenWidth < screenHeight) {
                    screenWidth = DisplayUtils.getScreenHeight(context);
                    screenHeight = DisplayUtils.getScreenWidth(context);
                }
            } else if (screenWidth > screenHeight) {
                screenWidth = DisplayUtils.getScreenHeight(context);
                screenHeight = DisplayUtils.getScreenWidth(context);
            }

            int adjustWidth, adjustHeight;
            if (screenWidth >= bitmap.getWidth() * screenHeight / bitmap.getHeight()) {
                adjustWidth = screenWidth;
                adjustHeight = (int) ((float) bitmap.getHeight() * screenWidth
                        / bitmap.getWidth() + 0.5);
            } else {
                adjustWidth = (int) ((float) bitmap.getWidth() * screenHeight / bitmap.getHeight()
                        + 0.5);
                adjustHeight = screenHeight;
            }
            Bitmap temp = BitmapUtils.scaleTo(bitmap, adjustWidth, adjustHeight);
            if (temp == null) {
                return;
            }
            Bitmap result = BitmapUtils.centerCrop(temp, screenWidth, screenHeight, false);
            if (result == null) {
                return;
            }
            // suggestDesiredDimensions receives the orientation-matched target size, so for a
            // landscape image on a portrait screen it is given the swapped, landscape size.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (wallpaperManager != null) {
                try {
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    int screenHeight1 = DisplayUtils.getScreenHeight(context);
                    int sreenWidth1 = DisplayUtils.getScreenWidth(context);
                    // A landscape result on a portrait screen gets a screen-wide visible window
                    // set three quarters of the way across. Example: a 1280x720 result and a
                    // 720-pixel-wide screen have 560 spare pixels, giving left 420 and right 1140,
                    // a span of 720. A result no wider than the screen uses the span 0 to screen
                    // width.
                    if (screenHeight1 > sreenWidth1 && result.getWidth() > result.getHeight()) {
                        // 截取屏幕宽度的壁纸区域
                        final Rect r = new Rect();
                        r.left = result.getWidth() > sreenWidth1 ? ((result.getWidth() - sreenWidth1) * 3) / 4
                                : 0;
                        r.top = 0;
                        r.right = result.getWidth() > sreenWidth1 ? result.getWidth()
                                - ((result.getWidth() - sreenWidth1) / 4) : sreenWidth1;
                        r.bottom = result.getHeight();
                        // The Rect acts only as a crop hint for what is shown. The true argument
                        // allows the wallpaper to be backed up, and both flags apply it to the
                        // home and lock screens.
                        wallpaperManager.setBitmap(result, r, true,
                                WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    } else {
                        wallpaperManager.setBitmap(result, null, true,
                                WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closes the stream passed in, so the caller must not read it again afterwards.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The Launcher's wallpaper view and the hotseat's blurred background are made again. */
    public static void reloadWallpaperViews() {
        // The caches are set to null before invalidateWallpaper and updateBackground run, so both
        // rebuild from the new wallpaper and not from stale bitmaps; this touches views, so it
        // belongs on the UI thread.
        Launcher.getInstance().workspace.wallpaperView.reload();
        Launcher.getInstance().workspace.wallpaperCache = null;
        Launcher.getInstance().hotseat.blurredBackground = null;
        Launcher.getInstance().workspace.invalidateWallpaper(true);
        Launcher.getInstance().hotseat.updateBackground();
    }

    /**
     * Must run on the UI thread, since it ends by rebuilding launcher views; setWallpaperFromFile
     * posts it there. The file is decoded at full size with no sampling, and the order is: apply
     * the wallpaper, close the stream, save the private copy, then reload the views.
     */
    public static void setWallpaperFromPath(final String path, Context context) {
        try {
            File f = new File(path);
            if (f.exists() && !f.isDirectory()) {
                InputStream is = new FileInputStream(new File(path));
                Bitmap bm = BitmapFactory.decodeStream(is);
                // An undecodable file returns quietly: no toast, no copy and no reload.
                if (bm == null) {
                    return;
                }
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    if (wallpaperManager != null) {
                        // Unlike setWallpaperFromStream, this suggests a fixed 1280x720 size
                        // whatever the screen is.
                        wallpaperManager.suggestDesiredDimensions(1280, 720);
                        wallpaperManager.setBitmap(bm, null, true,
                                WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                is.close();
                saveWallpaperCopy(path);
                reloadWallpaperViews();

            } else {
                // A missing path or a directory gets a toast through the given context instead of
                // the Launcher-based showToast.
                ToastUtils.show(context, context.getResources().getString(R.string.xyf_wallpaper_not_find));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens a chooser for any openable content type. The pick is delivered to the Launcher
     * activity's onActivityResult with request code 7851; context is used only for the error
     * toast.
     */
    public static void pickWallpaperImage(Context context) {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("*/*");
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResultSafely(Launcher.getInstance(), 
                    Intent.createChooser(getAlbum, "Select"), 7851);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "please install a file manager");
            e.printStackTrace();
        }
    }
    
    private static void showToast(final String message) {
        // Toasts must be shown on the UI thread, so the message is posted through the Launcher
        // instance, which must exist when this is called.
        Launcher.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(Launcher.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // The debug line is logged on every call, even when the intent is null and nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (null == intent) {
            return;
        }
        // The result comes back to this activity's onActivityResult, carrying requestCode so the
        // caller can tell its requests apart.
        activity.startActivityForResult(intent, requestCode);
    }

}
