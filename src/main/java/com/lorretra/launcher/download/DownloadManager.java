/*
 * Runs a download state machine per package: start puts a Task into a concurrent map keyed by
 * package name and queues it on a single worker thread, so only one transfer runs at a time and
 * the rest wait. The worker resumes from any partial file with an HTTP Range request, streams to
 * disk while posting progress, then marks the task installing and opens the installer. Pause and
 * cancel only flip the task's stopped flag, which the worker checks between reads. Install and
 * uninstall events from EventBus end or reset a task, and status queries combine the map with
 * PackageManager.
 */
package com.lorretra.launcher.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.BaseAppBean;
import com.lorretra.launcher.bean.InstallReceiverEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdInfo2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads app packages one at a time into the app's files/apk folder and hands each finished
 * one to the system installer. Every change is posted on EventBus as a DownloadMessageEvent.
 * Status codes, shared with the download buttons: 1 download, 2 wait, 3 downloading, 4 paused,
 * 5 installing, 6 installed (open), 7 update.
 */
public class DownloadManager {

    public static final int STATUS_DOWNLOAD = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_INSTALLING = 5;
    public static final int STATUS_INSTALLED = 6;
    public static final int STATUS_UPDATE = 7;

    /** Event types: a progress step while downloading, and the end of a transfer or a change. */
    static final int TYPE_PROGRESS = 11;
    /**
     * TYPE_END shares the value 6 with STATUS_INSTALLED, so a listener must read type and state
     * from their own event fields and never compare one against the other.
     */
    static final int TYPE_END = 6;

    /**
     * Created lazily under the class lock in getInstance; it registers on EventBus once and is
     * never unregistered here.
     */
    private static DownloadManager instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * At most one task per package. It is read on callers' threads and written by the worker,
     * hence the concurrent map and the volatile Task fields.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private static class Task {
        final String packageName;
        final String url;
        final String source;
        volatile int status = STATUS_WAIT;
        volatile int progress;
        /**
         * Set by pause or cancel and never cleared, so a stopped Task is finished; resuming
         * creates a new Task that continues from the file on disk.
         */
        volatile boolean stopped;

        Task(String packageName, String url, String source) {
            this.packageName = packageName;
            this.url = url;
            this.source = source;
        }
    }

    private DownloadManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            Context app = context != null ? context.getApplicationContext() : LauncherApplication.getAppContext();
            instance = new DownloadManager(app);
        }
        return instance;
    }

    /**
     * An installed package wins over any task; otherwise the result is the task's status, or 1
     * when there is no task, so a paused package reads 4 and a cancelled one reads 1.
     */
    public int getAppStatus(String packageName) {
        if (isInstalled(packageName)) {
            return STATUS_INSTALLED;
        }
        Task task = tasks.get(packageName);
        return task == null ? STATUS_DOWNLOAD : task.status;
    }

    /** As getAppStatus(String), and 7 when the installed version is older than the market's. */
    public int getAppStatus(AppBean.AppInfo info) {
        // Example: installed code 5 against the market's versionCode "7" fails the check, and with
        // no task the result is 7 (update); installed 7 gives 6. A package that is not installed
        // reads -1 and falls through to its task or to 1.
        long installed = installedVersion(info.getPackageName());
        if (installed >= 0 && installed >= parseVersion(info.getVersionCode())) {
            return STATUS_INSTALLED;
        }
        Task task = tasks.get(info.getPackageName());
        if (task != null) {
            return task.status;
        }
        return installed < 0 ? STATUS_DOWNLOAD : STATUS_UPDATE;
    }

    public int getAppProgress(String packageName) {
        Task task = tasks.get(packageName);
        return task == null ? 0 : task.progress;
    }

    public void startDownload(BaseAppBean bean, String source) {
        start(bean.getPackageName(), bean.getDownloadUrl(), source);
    }

    public void startDownload(AdInfo2 adInfo, String source) {
        start(adInfo.getPkg(), adInfo.getBtn1Url(), source);
    }

    /** Stops the transfer and keeps what was written; a new startDownload goes on from there. */
    public void pauseTask(String packageName) {
        // Only waiting or running tasks can be paused. A queued task returns at once when its turn
        // comes, and a running worker returns at its next read without writing that buffer,
        // leaving the file on disk for a later resume.
        Task task = tasks.get(packageName);
        if (task != null && (task.status == STATUS_WAIT || task.status == STATUS_DOWNLOADING)) {
            task.stopped = true;
            task.status = STATUS_PAUSED;
            post(task, TYPE_END);
        }
    }

    /** Stops the transfer, deletes the partial file and forgets the task. */
    public void cancelTask(String packageName) {
        Task task = tasks.remove(packageName);
        if (task != null) {
            task.stopped = true;
            apkFile(packageName).delete();
            task.status = STATUS_DOWNLOAD;
            task.progress = 0;
            post(task, TYPE_END);
        }
    }

    @Subscribe
    public void onInstallEvent(InstallReceiverEvent event) {
        // Any event removes the package's task. An install with a task deletes the saved package
        // and posts 6; an uninstall posts 1 through a throwaway Task with no source, which is
        // never put in the map.
        Task task = tasks.remove(event.getPackageName());
        if (task != null && "install".equals(event.getStatus())) {
            apkFile(task.packageName).delete();
            task.status = STATUS_INSTALLED;
            post(task, TYPE_END);
        } else if ("uninstall".equals(event.getStatus())) {
            // The app is gone: its icons show it as one to download again.
            Task gone = new Task(event.getPackageName(), null, null);
            gone.status = STATUS_DOWNLOAD;
            post(gone, TYPE_END);
        }
    }

    private void start(String packageName, String url, String source) {
        // An empty name or URL is ignored without notice, and a package already waiting or
        // downloading is not queued twice; a task in any other state is replaced by a new one.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url)) {
            return;
        }
        Task old = tasks.get(packageName);
        if (old != null && (old.status == STATUS_WAIT || old.status == STATUS_DOWNLOADING)) {
            return;
        }
        Task task = new Task(packageName, url, source);
        tasks.put(packageName, task);
        post(task, TYPE_PROGRESS);
        executor.execute(() -> download(task));
    }

    private void download(Task task) {
        // A task paused or cancelled while still queued ends here without any event, because pause
        // or cancel has already posted one.
        if (task.stopped) {
            return;
        }
        File file = apkFile(task.packageName);
        // Creates files/apk on first use; length() is 0 for a missing file, so a fresh download
        // sends no Range header.
        file.getParentFile().mkdirs();
        long have = file.length();
        Request.Builder request = new Request.Builder().url(task.url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        task.status = STATUS_DOWNLOADING;
        post(task, TYPE_PROGRESS);
        try (Response response = client.newCall(request.build()).execute()) {
            // The server refused the requested offset, so the partial file is deleted and the same
            // task runs again from zero; this cannot repeat, because have is then 0.
            if (response.code() == 416 && have > 0) {
                // The saved file cannot be resumed: fetch the whole package again.
                response.close();
                file.delete();
                download(task);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Only 206 means the server honoured the Range; a plain 200 sends the whole package,
            // so the file is overwritten instead of appended to.
            boolean append = response.code() == 206;
            // Example: with 3,000,000 bytes on disk and a 206 body of 2,000,000, total is
            // 5,000,000 and done starts at 3,000,000, so progress opens at 60.
            long total = response.body().contentLength() + (append ? have : 0);
            long done = append ? have : 0;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.stopped) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Posts only when the whole percent changes, so a download sends at most one
                    // event per percent rather than one per buffer.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != task.progress) {
                        task.progress = progress;
                        post(task, TYPE_PROGRESS);
                    }
                }
            }
            // A stop that arrives after the last read must not reach the installer, hence this
            // second check.
            if (task.stopped) {
                return;
            }
            task.progress = 100;
            task.status = STATUS_INSTALLING;
            post(task, TYPE_END);
            install(file);
        } catch (IOException e) {
            e.printStackTrace();
            if (!task.stopped) {
                task.status = STATUS_PAUSED;
                post(task, TYPE_END);
            }
        }
    }

    /** Hands the package to the system installer. */
    private void install(File file) {
        // FileProvider needs this authority to match a provider declared for the app and the file
        // to lie under a path it exposes, or getUriForFile throws; NEW_TASK is needed because the
        // stored context is not an activity.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    File apkFile(String packageName) {
        return new File(new File(context.getFilesDir(), "apk"), packageName + ".apk");
    }

    private void post(Task task, int type) {
        DownloadMessageEvent event = new DownloadMessageEvent();
        event.setPackageName(task.packageName);
        event.setSource(task.source);
        event.setType(type);
        event.setState(task.status);
        event.setProgress(task.progress);
        EventBus.getDefault().post(event);
    }

    private boolean isInstalled(String packageName) {
        return installedVersion(packageName) >= 0;
    }

    private long installedVersion(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Returns -1 for null or non-numeric text; any installed version is at least 0, so such an
     * entry always reads as installed once the package is present.
     */
    private static long parseVersion(String versionCode) {
        try {
            return Long.parseLong(versionCode);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
