package de.teldetec.kleinanzeigen.util;

import android.os.AsyncTask;

import timber.log.Timber;

public class AsyncTaskHelper {

    /**
     * Cancels running AsyncTasks in the {@code tasks} vararg,
     * stopping after the first task that was cancelled successfully.
     *
     * @param tasks tasks to cancel
     *
     * @return {@code true} when a task was cancelled, {@code false} otherwise
     */
    public static boolean cancel(AsyncTask<?, ?, ?>... tasks) {
        // Null tasks and tasks not in RUNNING, whether pending or finished, are skipped. Once one
        // cancel succeeds, the remaining tasks are left untouched.
        for (AsyncTask task : tasks) {
            if (isRunning(task)) {
                Timber.w("AsyncTask is cancelled: %s", task.getClass().getSimpleName());

                // Passing true interrupts the worker thread if the task is already executing.
                boolean didCancel = task.cancel(true);

                if (didCancel) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks, whether a given task is {@link android.os.AsyncTask.Status#RUNNING}.
     *
     * @param task task to check
     *
     * @return {@code true} when task is running, {@code false} otherwise
     */
    private static boolean isRunning(AsyncTask<?, ?, ?> task) {
        return task != null
                && task.getStatus() == AsyncTask.Status.RUNNING;
    }
}
