/*
 * Plain mutable holder for one recents card: a task id, the package, label and icon of its app,
 * and a snapshot bitmap, each read and set through its own accessor pair with no checks.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** One card of the recents screen: a recent task with its app's label and icon and its last snapshot. */
public class RecentTaskEntry {

    /**
     * Defaults to 0 until setTaskId is called; every other field stays null until set.
     */
    private int taskId;

    private String packageName;

    private String label;

    private Drawable icon;

    private Bitmap snapshot;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Bitmap snapshot) {
        this.snapshot = snapshot;
    }
}
