/*
 * Cancels, with interruption, the first running task that accepts cancellation and returns true,
 * leaving later tasks untouched; otherwise returns false.
 */
package app.util;

import android.os.AsyncTask;

public final class TaskUtils {

    public static boolean cancelAll(AsyncTask<?, ?, ?>... tasks) {
        for (AsyncTask<?, ?, ?> task : tasks) {
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING && task.cancel(true)) {
                return true;
            }
        }
        return false;
    }
}
