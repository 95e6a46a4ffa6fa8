/*
 * Deletes a path on a Handler after a 5 second delay, rescheduling itself every 5 seconds while a
 * file or an empty folder fails to delete.
 */
package app.launcher;

import android.os.Handler;

import java.io.File;

public abstract class FileDeleter {
    
    /**
     * Returns false at once in every case; the deletion runs later on the handler's thread, so the
     * result says nothing about success.
     */
    public static boolean deleteWithRetry(final String path, final Handler handler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    if (file.exists() && file.isDirectory()) {
                        boolean deleted = file.delete();
                        // A folder that still holds other files is left; only an empty one is retried.
                        if (!deleted && file.list().length == 0) {
                            deleteWithRetry(path, handler);
                        }
                    } else if (file.exists() && file.isFile()) {
                        File parentFile = file.getParentFile();
                        if (parentFile.exists() && parentFile.isDirectory()) {
                            boolean deleted = file.delete();
                            if (!deleted) {
                                deleteWithRetry(path, handler);
                            } else {
                                // Once the file is gone its parent folder is queued; that folder
                                // goes only if it is now empty, and nothing above it is tried.
                                deleteWithRetry(parentFile.getAbsolutePath(), handler);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception is printed and ends this attempt with no retry.
                    e.printStackTrace();
                }
            }
        }, 5000);
        return false;
    }
}
