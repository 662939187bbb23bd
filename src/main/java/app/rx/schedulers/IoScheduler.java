/*
 * Hands out workers backed by reusable threads that go back into a pool when released and are
 * dropped once a keep-alive period passes. The current ExpiringPool sits in an AtomicReference,
 * and start() and shutdown() swap it against the EMPTY_POOL sentinel by compare-and-set. Each a()
 * call creates an IoEventLoopWorker, which takes an idle EvictableThreadWorker from the pool's
 * queue or creates a new one. On its first d() it passes itself to the thread worker's b(), and
 * its call() re-queues the thread worker with a fresh expiration time. One evictor thread per pool
 * periodically removes expired workers from both the queue and allWorkers.
 */
package app.rx.schedulers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class IoScheduler
        extends vo.e_2
        implements j_2 {

    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * Used by _threadWorker when the pool's allWorkers reports s; d() is called on it at class
     * load.
     */
    public static final EvictableThreadWorker SHUTDOWN_WORKER;

    /**
     * A null unit gives keepAliveNanos 0 and no evictor service, so shutdownExecutors() in the
     * static block only calls d() on its allWorkers.
     */
    public static final ExpiringPool EMPTY_POOL = new ExpiringPool(null, 0L, null);

    public static final long KEEP_ALIVE_SECONDS;

    static {
        SHUTDOWN_WORKER = new EvictableThreadWorker(fp.f_2.s);
        SHUTDOWN_WORKER.d();
        EMPTY_POOL.shutdownExecutors();
        // In seconds, read from rx.io-scheduler.keepalive with a default of 60; each ExpiringPool
        // converts it to nanoseconds.
        KEEP_ALIVE_SECONDS = Integer.getInteger("rx.io-scheduler.keepalive", 60);
    }

    public final ThreadFactory threadFactory;
    public final AtomicReference<ExpiringPool> pool;

    public IoScheduler(fp.f_2 threadFactory) {
        this.threadFactory = threadFactory;
        this.pool = new AtomicReference<>(EMPTY_POOL);
        start();
    }

    @Override
    public vo.e_2.a_2 a() {
        // The pool is captured at creation, so the worker keeps using it even if shutdown() later
        // swaps in EMPTY_POOL.
        return new IoEventLoopWorker(pool.get());
    }

    @Override
    public void shutdown() {
        // Only the thread that wins compareAndSet shuts the old pool down; losing threads reread
        // and retry.
        for (; ; ) {
            ExpiringPool oldPool = pool.get();
            if (oldPool == EMPTY_POOL) {
                return;
            }
            if (pool.compareAndSet(oldPool, EMPTY_POOL)) {
                oldPool.shutdownExecutors();
                return;
            }
        }
    }

    @Override
    public void start() {
        // Builds a pool with a running evictor first and shuts it down again if another pool is
        // already installed.
        ExpiringPool scheduledExecutor = new ExpiringPool(threadFactory, KEEP_ALIVE_SECONDS, KEEP_ALIVE_UNIT);
        if (!pool.compareAndSet(EMPTY_POOL, scheduledExecutor)) {
            scheduledExecutor.shutdownExecutors();
        }
    }

    public static final class IoEventLoopWorker
            extends vo.e_2.a_2
            implements ap.a_2 {

        public final ExpiringPool pool;

        public final kp.b_2 innerSubscription;

        public final EvictableThreadWorker threadWorker;

        /**
         * Guards threadWorker.b(this) so it happens at most once, even when d() is called
         * repeatedly or concurrently.
         */
        public final AtomicBoolean done;

        public IoEventLoopWorker(ExpiringPool pool) {
            this.pool = pool;
            this.innerSubscription = new kp.b_2();
            this.done = new AtomicBoolean();
            // Must follow the pool assignment, since _threadWorker reads pool.
            this.threadWorker = _threadWorker();
        }

        private EvictableThreadWorker _threadWorker() {
            EvictableThreadWorker ev;
            if (pool.allWorkers.s) {
                ev = IoScheduler.SHUTDOWN_WORKER;
            } else {
                // Loops because another thread can empty the queue between isEmpty() and poll(),
                // which makes poll() return null. A new worker is created only when the queue
                // looks empty, and it is added to allWorkers, the container shutdownExecutors()
                // calls d() on.
                do {
                    if (pool.expiringWorkers.isEmpty()) {
                        ev = new EvictableThreadWorker(pool.threadFactory);
                        pool.allWorkers.a(ev);
                        break;
                    } else {
                        ev = pool.expiringWorkers.poll();
                    }
                } while (ev == null);
            }
            return ev;
        }

        @Override
        public vo.g_2 b(final ap.a_2 action) {
            // Immediate scheduling is a delay of 0 with a null unit.
            return e(action, 0L, null);
        }

        @Override
        public void d() {
            // innerSubscription.d() runs on every call, but the thread worker is handed to b()
            // only once.
            if (done.compareAndSet(false, true)) {
                threadWorker.b(this);
            }
            innerSubscription.d();
        }

        @Override
        public boolean c() {
            return innerSubscription.s;
        }

        @Override
        public void call() {
            // Re-queues the thread worker with expirationTime set to now plus keepAliveNanos.
            pool.restore(threadWorker);
        }

        @Override
        public vo.g_2 e(final ap.a_2 action, long delayTime, TimeUnit unit) {
            if (innerSubscription.s) {
                return kp.e_2.a;
            }

            // Skips the action once this worker is unsubscribed.
            ap.a_2 delegate = new ap.a_2() {
                @Override
                public void call() {
                    if (innerSubscription.s) {
                        return;
                    }
                    action.call();
                }
            };

            EvictableThreadWorker worker = threadWorker;

            // Scheduling is delegated to the thread worker's h(). The result is added to
            // innerSubscription, and a c_2 remover pairing it with innerSubscription is attached
            // to its r field.
            i_2 scheduledAction = worker.h(delegate, delayTime, unit);
            innerSubscription.a(scheduledAction);
            i_2.c_2 remover = new i_2.c_2(scheduledAction, innerSubscription);
            scheduledAction.r.a(remover);
            return scheduledAction;
        }
    }

    public static final class ExpiringPool {

        public final kp.b_2 allWorkers;

        public final ConcurrentLinkedQueue<EvictableThreadWorker> expiringWorkers;

        public final ScheduledExecutorService evictorService;
        public final ScheduledFuture evictorTask;

        public final ThreadFactory threadFactory;

        public final long keepAliveNanos;

        public ExpiringPool(ThreadFactory threadFactory, long keepAliveTime, TimeUnit unit) {
            this.threadFactory = threadFactory;

            // Zero when unit is null, as for EMPTY_POOL; 60 SECONDS gives 60,000,000,000.
            keepAliveNanos = unit != null ? unit.toNanos(keepAliveTime) : 0L;

            expiringWorkers = new ConcurrentLinkedQueue<>();
            allWorkers = new kp.b_2();

            if (unit != null) {
                // One evictor thread per pool, first run after keepAliveNanos and then with the
                // same fixed delay. With the default 60 seconds, the first sweep comes one minute
                // after the pool is built.
                evictorService = Executors.newScheduledThreadPool(1, new EvictorThreadFactory(threadFactory));
                h_2.i(evictorService);
                evictorTask = evictorService.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        evictExpiredWorkers(expiringWorkers, allWorkers);
                    }
                }, keepAliveNanos, keepAliveNanos, TimeUnit.NANOSECONDS);
            } else {
                evictorService = null;
                evictorTask = null;
            }
        }

        public void restore(EvictableThreadWorker worker) {
            // With a 60-second keep-alive, a worker restored at time t becomes evictable once
            // nanoTime reaches t plus 60e9.
            worker.expirationTime = System.nanoTime() + keepAliveNanos;
            expiringWorkers.offer(worker);
        }

        public void evictExpiredWorkers(ConcurrentLinkedQueue<EvictableThreadWorker> expiringWorkers, kp.b_2 allWorkers) {
            if (!expiringWorkers.isEmpty()) {
                long currentTimestamp = System.nanoTime();
                for (EvictableThreadWorker threadWorker : expiringWorkers) {
                    if (threadWorker.expirationTime <= currentTimestamp) {
                        // remove() fails if a client polled the worker in the meantime. Only a
                        // worker actually taken from the queue is removed from allWorkers, so a
                        // worker just handed out stays registered.
                        if (expiringWorkers.remove(threadWorker)) {
                            allWorkers.b(threadWorker);
                        }
                    } else {
                        // Queue is ordered with the worker that will expire first in the beginning, so when we find a
                        // non-expired worker we can stop evicting.
                        return;
                    }
                }
            }
        }

        public void shutdownExecutors() {
            kp.b_2 allWorkers = this.allWorkers;
            // The finally block makes allWorkers.d() run even if cancelling the task or stopping
            // the evictor throws.
            try {
                if (evictorTask != null) {
                    evictorTask.cancel(true);
                }
                if (evictorService != null) {
                    evictorService.shutdownNow();
                }
            } finally {
                allWorkers.d();
            }
        }
    }

    public static final class EvictableThreadWorker
            extends h_2 {

        /**
         * Set by restore(); it stays 0 until the worker first goes back to the queue.
         */
        public long expirationTime;

        public EvictableThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
            expirationTime = 0L;
        }
    }
}
