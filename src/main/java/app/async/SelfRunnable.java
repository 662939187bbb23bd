/*
 * Calls a() on the g_2 given at construction each time it runs, so that call can be posted as a
 * Runnable.
 */
package app.async;

import cn.k_2;

import app.async.g_2;

public final class SelfRunnable implements Runnable {
    public final g_2 owner;

    public SelfRunnable(g_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g_2 manager = this.owner;
        k_2.e("this$0", manager);
        manager.a();
    }
}
