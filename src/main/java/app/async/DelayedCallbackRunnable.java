/*
 * Calls b() on the stored callback when run; the cast means the callback passed in must be a
 * d0_2.f_2, otherwise run() throws ClassCastException.
 */
package app.async;

import app.async.d0_2;

public final class DelayedCallbackRunnable implements Runnable {
    public final d0_2.b_2 callback;

    public DelayedCallbackRunnable(d0_2.b_2 callback, long firstValue, long secondValue) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((d0_2.f_2) this.callback).b();
    }
}
