/*
 * Produces a deferred value by asking the upload scheduler's store for the pending entries of one
 * destination. Both references are stored as Object and cast only when get() runs, so the wrong
 * types fail then, not at construction.
 */
package loginflow;

import guards.SynchronizedRunner;
import scheduling.UploadScheduler;
import support.Deferred;
import transport.Destination;

public final class SupplierTask implements Deferred.Producer, SynchronizedRunner.CriticalBlock {

    public final Object scheduler;
    public final Object destination;

    public SupplierTask(Object scheduler, Object destination) {
        this.scheduler = scheduler;
        this.destination = destination;
    }

    @Override
    public final Object get() {
        return ((UploadScheduler) scheduler).store.loadPending((Destination) destination);
    }
}
