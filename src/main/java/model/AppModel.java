/*
 * Holds a reference to the running application and returns it unchanged.
 */
package model;

import com.lorretra.launcher.LauncherApplication;

/**
 * The application's model: the one place that holds the running application for the classes
 * that load and keep launcher data.
 */
public class AppModel {

    private final LauncherApplication application;

    public AppModel(LauncherApplication application) {
        this.application = application;
    }

    public LauncherApplication getApplication() {
        return application;
    }
}
