/*
 * A plain mutable event. The sender sets its fields, handleStatus turns state into a string
 * resource, and notifyDownload pushes that text to the hotseat. handleStatus must run before
 * notifyDownload; otherwise the hotseat gets the text from the last handleStatus call, or 0.
 */
package com.lorretra.download.event;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;
import com.lorretra.launcher.download.DownloadManager;

/**
 * Posted on EventBus whenever a download or an app changes state: which package, what happened
 * (type), the download's state and progress, and where it came from (source, "market" for the
 * market app).
 */
public class DownloadMessageEvent {

    private String packageName;
    private String source;
    private String tag;
    private int type;
    private int state;
    private int progress;
    /** The text handleStatus picks for the state; 0 for none. */
    private int statusText;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Picks the text an icon shows for the state, as BubbleTextView does: waiting, downloading,
     * paused or installing; none for the other states, where the icon shows its own text.
     */
    public void handleStatus() {
        // Only the four in-progress states get a text. Every other state sets statusText back to
        // 0, so a text left from an earlier state is cleared.
        switch (state) {
            case DownloadManager.STATUS_WAIT:
                statusText = R.string.xyaz_ad_wait;
                break;
            case DownloadManager.STATUS_DOWNLOADING:
                statusText = R.string.xyaz_ad_downloading;
                break;
            case DownloadManager.STATUS_PAUSED:
                statusText = R.string.xyaz_ad_pause;
                break;
            case DownloadManager.STATUS_INSTALLING:
                statusText = R.string.xyaz_ad_installing;
                break;
            default:
                statusText = 0;
        }
    }

    /** Shows the state on the hotseat slot of the event's app, on the UI thread. */
    public void notifyDownload() {
        // With no Launcher the event is dropped and nothing is shown.
        final Launcher launcher = Launcher.getInstance();
        if (launcher != null) {
            // The lambda reads packageName and statusText when it runs, not when it is posted, so
            // a change to the event in between is what gets shown.
            launcher.runOnUiThread(() -> launcher.hotseat.showDownloadState(packageName, statusText));
        }
    }
}
