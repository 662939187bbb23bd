/*
 * Tracks integer ids that are marked pending and later complete, and calls onResume on the
 * MainScreenController held by the adapter once no pending id is left. Any markComplete call made
 * while nothing is pending, including one for an id never marked pending, triggers onResume again.
 */
package app.util;

import android.util.SparseBooleanArray;

import app.async.MultiCallbackAdapter;
import app.deeplink2.MainScreenController;

public final class CompletionTracker {
    public final SparseBooleanArray flags;
    public final CompletionListener listener;

    public interface CompletionListener {
    }

    public CompletionTracker(MultiCallbackAdapter listener) {
        this.listener = listener;
        flags = new SparseBooleanArray();
    }

    public void markPending(int id) {
        flags.put(id, false);
    }

    public synchronized void markComplete(int id) {
        flags.put(id, true);

        if (flags.indexOfValue(false) >= 0) {
            return;
        }

        if (listener != null) {
            MainScreenController main = (MainScreenController)
                    ((MultiCallbackAdapter) listener).target;
            main.onResume();
        }
    }
}
