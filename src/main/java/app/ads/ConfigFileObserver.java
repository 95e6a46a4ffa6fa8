/*
 * Watches a path for file creation and calls the launcher's onInfoFileCreated when a file named
 * ".memuinfo" appears; other names and events are ignored.
 */
package app.ads;

import android.os.FileObserver;

import com.lorretra.launcher.Launcher;

public class ConfigFileObserver extends FileObserver {
    private Launcher launcher;
    private final String path;
    public ConfigFileObserver(String path, Launcher launcher) {
        super(path, FileObserver.CREATE);
        this.launcher = launcher;
        this.path = path;
    }

    public void onEvent(int i, String str) {
        if (".memuinfo".equals(str) && i == CREATE && this.launcher != null) {
            this.launcher.onInfoFileCreated();
        }
    }
}
