/*
 * Caches a software copy of each task's latest snapshot by task id. listen() registers one task
 * stack listener with the task service, and that listener replaces a task's entry each time a new
 * snapshot is reported. The map is concurrent because snapshots are written from a binder thread
 * while callers read and remove entries elsewhere. An entry stays until removeTask or clear.
 */
package snapshots;

import android.app.ActivityTaskManager;
import android.app.TaskStackListener;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.window.TaskSnapshot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last snapshot of each recent task, by task id, for the recents cards. The task service fills it:
 * once {@link #listen()} has registered, it reports every new snapshot of a task.
 */
public class RecentTaskCache {

    private static RecentTaskCache instance;

    private final Map<Integer, CachedTask> tasks = new ConcurrentHashMap<>();

    /**
     * Read and written only inside the synchronized listen(), so a registration happens at most
     * once.
     */
    private boolean listening;

    /** A task of the cache with its last snapshot. */
    public static class CachedTask {
        public Bitmap snapshot;
    }

    public static synchronized RecentTaskCache getInstance() {
        if (instance == null) {
            instance = new RecentTaskCache();
        }
        return instance;
    }

    /** Null when the task service has reported no snapshot of the task. */
    public CachedTask getTask(int taskId) {
        return tasks.get(taskId);
    }

    public void removeTask(int taskId) {
        tasks.remove(taskId);
    }

    public void clear() {
        tasks.clear();
    }

    /** Registers with the task service once; snapshots arrive on a binder thread. */
    public synchronized void listen() {
        if (listening) {
            return;
        }
        try {
            ActivityTaskManager.getService().registerTaskStackListener(new TaskStackListener() {
                @Override
                public void onTaskSnapshotChanged(int taskId, TaskSnapshot snapshot) {
                    // The snapshot lives in a hardware buffer; the card gets a software copy of it.
                    Bitmap bitmap = Bitmap.wrapHardwareBuffer(snapshot.getHardwareBuffer(), snapshot.getColorSpace());
                    // When the buffer cannot be wrapped, the old entry for that task, if any, is
                    // kept.
                    if (bitmap != null) {
                        CachedTask task = new CachedTask();
                        // The copy is immutable and made in ARGB_8888, so it does not depend on
                        // the snapshot's hardware buffer.
                        task.snapshot = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                        tasks.put(taskId, task);
                    }
                }
            });
            // Set only after registration succeeds, so after a RemoteException the next listen()
            // tries again.
            listening = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
