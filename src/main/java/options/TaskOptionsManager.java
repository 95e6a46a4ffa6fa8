/*
 * Uses one shared instance; a failed call to the task service reaches the caller as a
 * RemoteException.
 */
package options;

import android.app.ActivityOptions;
import android.app.ActivityTaskManager;
import android.os.RemoteException;

/** Brings an existing task back to the front through the task service. */
public class TaskOptionsManager {

    private static final TaskOptionsManager INSTANCE = new TaskOptionsManager();

    public static TaskOptionsManager getInstance() {
        return INSTANCE;
    }

    public void launchTask(int taskId, ActivityOptions options) throws RemoteException {
        ActivityTaskManager.getService().startActivityFromRecents(taskId, options.toBundle());
    }
}
