/*
 * Wraps another ThreadFactory and appends " (Evictor)" to the name of each thread it makes;
 * IoScheduler pools use it for their evictor executor.
 */
package app.rx.schedulers;

import java.util.concurrent.ThreadFactory;

public final class EvictorThreadFactory
        implements ThreadFactory {

    public final ThreadFactory threadFactory;

    public EvictorThreadFactory(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = threadFactory.newThread(runnable);
        thread.setName(thread.getName() + " (Evictor)");
        return thread;
    }
}
