/* Stand-in for the device's task service, the hidden IActivityTaskManager behind
 * ActivityTaskManager.getService(), whose Robolectric shadow answers every call with nothing. Tests
 * install it with @Config(shadows = {TaskServiceHost.class, TaskServiceHost.SnapshotBitmap.class}). It keeps the recent tasks in the list that
 * ShadowActivityManager answers ActivityManager.getRecentTasks from: removeTask drops a task,
 * startActivityFromRecents moves one to the front and keeps the options it came with, and
 * takeTaskSnapshot hands a snapshot the size of the display to the registered task stack listeners.
 * The activities' own calls get Robolectric's empty answers as before. */
package com.lorretra.launcher.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.IActivityClientController;
import android.app.IActivityTaskManager;
import android.app.ITaskStackListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.window.TaskSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeBitmap;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
public class TaskServiceHost {

    private static final Host HOST = new Host();

    @Implementation
    protected static IActivityTaskManager getService() {
        return HOST;
    }

    /** The task service; one for the whole run, like the device's. */
    public static Host host() {
        return HOST;
    }

    public static class Host extends IActivityTaskManager.Default {

        final List<ITaskStackListener> listeners = new ArrayList<>();

        /** The options each task was last brought to the front with, by task id. */
        public final Map<Integer, Bundle> launched = new HashMap<>();

        private ActivityManager activityManager() {
            return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        }

        private List<ActivityManager.RecentTaskInfo> recentTasks() {
            return new ArrayList<>(activityManager().getRecentTasks(Integer.MAX_VALUE, 0));
        }

        @Override
        public boolean removeTask(int taskId) {
            List<ActivityManager.RecentTaskInfo> tasks = recentTasks();
            boolean removed = tasks.removeIf(task -> task.taskId == taskId);
            // Only the recent list changes here. The device's service also removes the task and
            // finishes its activities.
            shadowOf(activityManager()).setRecentTasks(tasks);
            return removed;
        }

        @Override
        public int startActivityFromRecents(int taskId, Bundle options) {
            List<ActivityManager.RecentTaskInfo> tasks = recentTasks();
            for (ActivityManager.RecentTaskInfo task : tasks) {
                if (task.taskId == taskId) {
                    tasks.remove(task);
                    tasks.add(0, task);
                    shadowOf(activityManager()).setRecentTasks(tasks);
                    launched.put(taskId, options);
                    return ActivityManager.START_TASK_TO_FRONT;
                }
            }
            throw new IllegalArgumentException("Task " + taskId + " not found");
        }

        /** Robolectric's answer for the activities' own calls, as before. */
        @Override
        public IActivityClientController getActivityClientController() {
            return ReflectionHelpers.createDeepProxy(IActivityClientController.class);
        }

        @Override
        public void registerTaskStackListener(ITaskStackListener listener) {
            listeners.add(listener);
        }

        @Override
        public TaskSnapshot takeTaskSnapshot(int taskId, boolean updateCache) throws RemoteException {
            DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            HardwareBuffer buffer = HardwareBuffer.create(display.widthPixels, display.heightPixels,
                    HardwareBuffer.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
            Point size = new Point(display.widthPixels, display.heightPixels);
            // Every call hands out a blank snapshot the size of the display under the given id,
            // even when that id is not in the recent list, and updateCache is ignored. The
            // device's service captures the task's actual content and answers null for a task it
            // cannot find.
            TaskSnapshot snapshot = new TaskSnapshot(taskId, SystemClock.elapsedRealtimeNanos(), null, buffer,
                    ColorSpace.get(ColorSpace.Named.SRGB), 1, 0, size, new Rect(), new Rect(), false, true, 1, 0,
                    false, false);
            for (ITaskStackListener listener : listeners) {
                listener.onTaskSnapshotChanged(taskId, snapshot);
            }
            return snapshot;
        }
    }

    /**
     * The device's graphics memory: Robolectric's hardware buffers hold no pixels and its native
     * Bitmap.wrapHardwareBuffer answers null, so a buffer wraps as a blank bitmap of its size.
     */
    @Implements(value = Bitmap.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class SnapshotBitmap extends ShadowNativeBitmap {

        @Implementation
        protected static Bitmap nativeWrapHardwareBufferBitmap(HardwareBuffer buffer, long colorSpace) {
            // The colorSpace argument is ignored, and the result is a mutable ARGB_8888 software
            // bitmap of the buffer's size. On a device, Bitmap.wrapHardwareBuffer gives an
            // immutable HARDWARE-config bitmap backed by the buffer itself.
            return Bitmap.createBitmap(buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }
}
