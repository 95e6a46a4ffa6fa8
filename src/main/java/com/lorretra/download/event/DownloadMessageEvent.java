package com.lorretra.download.event;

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
}
