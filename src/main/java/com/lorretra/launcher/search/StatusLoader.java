/*
 * Reads an app's download status and progress from DownloadManager away from the main thread. It
 * then posts both values in a StatusUpdater to the Launcher's UI thread, which changes the row.
 */
package com.lorretra.launcher.search;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.bean.FuzzyBean;
import com.lorretra.launcher.download.DownloadManager;

class StatusLoader implements Runnable {

    final FuzzyBean.FuzzyInfo info;
    /**
     * Read by StatusUpdater through its loader reference.
     */
    final FuzzyAdapter.ItemViewHolder holder;

    StatusLoader(FuzzyAdapter fuzzyAdapter, FuzzyBean.FuzzyInfo info,
        FuzzyAdapter.ItemViewHolder holder) {
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void run() {
        int appStatus = DownloadManager.getInstance(Launcher.getInstance())
            .getAppStatus(info.getAppInfo());
        int appProgress = DownloadManager.getInstance(Launcher.getInstance())
            .getAppProgress(
                info.getAppInfo().getPackageName());
        // Views may only be changed on the UI thread, hence the post through runOnUiThread.
        Launcher.getInstance().runOnUiThread(new StatusUpdater(this, appStatus,
            appProgress));
    }
}
