/*
 * Cancels a scheduled future when a task completes, without interrupting it if it is already
 * running.
 */
package app.messaging.internal;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements w7.d_2 {

    public final ScheduledFuture future;

    public FutureCanceller(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void e(w7.j_2 task) {
        this.future.cancel(false);
    }
}
