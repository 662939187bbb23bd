/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 posts a DeferredTask for a GalleryActivity
 * on that activity's handler with an 800 ms delay. Any other kind drives a ResourcePool on the
 * calling thread: it calls runCycle with the current nanoTime and blocks on the pool's monitor
 * between cycles. The target must have the type its kind expects, or the cast in run throws
 * ClassCastException.
 */
package actions;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

import app.messaging.internal.DeferredTask;

import java.util.concurrent.ThreadPoolExecutor;

import pool.ResourcePool;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GalleryActivity activity = (GalleryActivity) target;
                activity.handler.postDelayed(new DeferredTask(1, activity), 800L);
                break;
            }
            default: {
                ResourcePool scheduler = (ResourcePool) target;
                ThreadPoolExecutor threadPoolExecutor = ResourcePool.executor;
                // If target is null, getClass throws NullPointerException here, before the loop
                // starts.
                scheduler.getClass();
                // Repeats cycles until the pool reports -1, sleeping for the returned nanoseconds in between
                while (true) {
                    long nextIterationWaitTime = scheduler.runCycle(System.nanoTime());
                    if (nextIterationWaitTime == -1) {
                        return;
                    }
                    // A result of zero skips the wait, and the next cycle starts at once.
                    if (nextIterationWaitTime > 0) {
                        // Object.wait takes whole milliseconds plus leftover nanoseconds, so the
                        // wait is split. For example, 2,500,000 ns becomes 2 ms and 500,000 ns.
                        long nanosToMillis = nextIterationWaitTime / 1000000;
                        // wait may only be called while holding the pool's monitor, and a notify
                        // on the pool ends the wait early.
                        synchronized (scheduler) {
                            // An interrupt only cuts the current wait short; the loop keeps going
                            // until runCycle returns -1.
                            try {
                                scheduler.wait(nanosToMillis, (int) (nextIterationWaitTime - (nanosToMillis * 1000000)));
                            } catch (InterruptedException e) {
                                // Thread interrupted
                            }
                        }
                    }
                }
            }
        }
    }
}
