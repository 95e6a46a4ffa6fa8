/*
 * Applies a status and progress read by StatusLoader to that loader's row, using the same rule as
 * a full bind in FuzzyAdapter.
 */
package com.lorretra.launcher.search;

import android.view.View;

class StatusUpdater implements Runnable {

    final StatusLoader loader;
    final int status;
    final int progress;

    StatusUpdater(StatusLoader loader, int status, int progress) {
        this.loader = loader;
        this.status = status;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Status 3 shows the progress bar set to the given progress; any other status goes to the
        // download button.
        if (status == 3) {
            loader.holder.progressBar.setVisibility(View.VISIBLE);
            loader.holder.downloadButton.setVisibility(View.GONE);
            loader.holder.progressBar.setProgress(progress);
        } else {
            loader.holder.progressBar.setVisibility(View.GONE);
            loader.holder.downloadButton.setVisibility(View.VISIBLE);
            loader.holder.downloadButton.setButtonStatus(status);
        }
    }
}
