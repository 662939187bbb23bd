/*
 * Keeps one process-wide scheduler bound to the main looper, created on first request.
 */
package yo;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lazily created holder of the scheduler for the main looper.
 */
public final class a_2 {

    public static final AtomicReference<a_2> b = new AtomicReference<>();

    public final b_2 a;

    public a_2() {
        xo.a_2.b.a();
        a = new b_2(Looper.getMainLooper());
    }

    public static b_2 a() {
        for (;;) {
            a_2 main = b.get();
            if (main != null) {
                return main.a;
            }
            // Racing threads may each build an instance; the losers' instances are dropped.
            main = new a_2();
            // When this fails, the loop re-reads and returns the winner's scheduler, so all
            // callers share one.
            if (b.compareAndSet(null, main)) {
                return main.a;
            }
        }
    }
}
