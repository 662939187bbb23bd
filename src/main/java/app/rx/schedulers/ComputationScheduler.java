/*
 * Runs scheduled actions on a fixed-size set of thread workers, chosen in round-robin order. The
 * scheduler keeps its current ThreadPoolState in an AtomicReference. start() swaps the
 * SHUTDOWN_POOL sentinel for a freshly built pool, and shutdown() swaps the sentinel back and
 * calls d() on every worker of the old pool. Each a() call wraps the next pool worker in a
 * ComputationEventLoopWorker. That worker submits actions to the thread worker's executor r and
 * tracks them in two containers joined under one subscription, to which its own d() is forwarded.
 * Actions that run after the s flag is set do nothing.
 */
package app.rx.schedulers;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Schedules work on a fixed number of [h_2] instances.
 */
public final class ComputationScheduler
        extends vo.e_2
        implements j_2 {

    /**
     * Number of workers per pool. It is the rx.scheduler.max-computation-threads property if that
     * lies in 1..availableProcessors, otherwise availableProcessors. For example, with 8
     * processors a property of 4 gives 4, while 0 or 16 gives 8.
     */
    public static final int MAX_THREADS;

    /**
     * Worker returned by an empty pool; d() is called on it once at class load.
     */
    public static final ComputationThreadWorker NONE_WORKER;

    /**
     * Sentinel meaning no pool is installed; start() and shutdown() compare against it by
     * identity.
     */
    public static final ThreadPoolState SHUTDOWN_POOL;

    static {
        // The default of 0 falls into the else branch, so an unset property means one worker per
        // processor.
        int maxThreads = Integer.getInteger("rx.scheduler.max-computation-threads", 0);
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (maxThreads > 0 && maxThreads <= availableProcessors) {
            MAX_THREADS = maxThreads;
        } else {
            MAX_THREADS = availableProcessors;
        }

        NONE_WORKER = new ComputationThreadWorker(fp.f_2.s);
        NONE_WORKER.d();

        // A size-0 pool makes getEventLoop() return NONE_WORKER, and its shutdown() loops over
        // nothing.
        SHUTDOWN_POOL = new ThreadPoolState(0, null);
    }

    public final ThreadFactory threadFactory;
    public final AtomicReference<ThreadPoolState> pool;

    public ComputationScheduler(fp.f_2 threadFactory) {
        this.threadFactory = threadFactory;
        // Starts at the sentinel so that start() on the next line can win its compareAndSet.
        this.pool = new AtomicReference<>(SHUTDOWN_POOL);
        start();
    }

    @Override
    public vo.e_2.a_2 a() {
        // Takes the next worker from whichever pool is current; after shutdown that is
        // SHUTDOWN_POOL, which yields NONE_WORKER.
        return new ComputationEventLoopWorker(pool.get().getEventLoop());
    }

    @Override
    public void shutdown() {
        // Retries when another thread replaced the pool between get and compareAndSet. Only the
        // thread that wins the swap shuts the old pool down, so this method shuts a given pool
        // down at most once.
        for (; ; ) {
            ThreadPoolState oldPool = pool.get();
            if (oldPool == SHUTDOWN_POOL) {
                return;
            }
            if (pool.compareAndSet(oldPool, SHUTDOWN_POOL)) {
                oldPool.shutdown();
                return;
            }
        }
    }

    @Override
    public void start() {
        // The pool is built before the swap. If a pool is already installed, the new one is shut
        // down at once instead of replacing it.
        ThreadPoolState poolState = new ThreadPoolState(MAX_THREADS, threadFactory);
        if (!pool.compareAndSet(SHUTDOWN_POOL, poolState)) {
            poolState.shutdown();
        }
    }

    /**
     * Fixed array of workers plus a rotating index; size equals workers.length.
     */
    public static final class ThreadPoolState {

        public final int size;

        /**
         * [ComputationThreadWorker] instances.
         */
        public final ComputationThreadWorker[] workers;

        /**
         * The round robin index, every time a worker is requested, we
         * grab the next worker in line.
         */
        public long roundRobinIndex;

        public ThreadPoolState(int size, ThreadFactory threadFactory) {
            this.size = size;
            this.workers = new ComputationThreadWorker[size];
            final int workersLength = workers.length;
            for (int i = 0; i < workersLength; i++) {
                workers[i] = new ComputationThreadWorker(threadFactory);
            }
        }

        public ComputationThreadWorker getEventLoop() {
            if (size == 0) {
                return NONE_WORKER;
            }
            // The long index is reduced modulo size before the int cast. With size 4, the sixth
            // call (index 5) returns workers[1].
            return workers[(int) (roundRobinIndex++ % size)];
        }

        public void shutdown() {
            for (ComputationThreadWorker eventLoop : workers) {
                eventLoop.d();
            }
        }
    }

    public static final class ComputationThreadWorker
            extends h_2 {

        public ComputationThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
        }
    }

    /**
     * Per-client view of one ComputationThreadWorker. innerSubscription tracks actions from b()
     * and subscriptions tracks actions from e(); subscription combines the two.
     */
    public static final class ComputationEventLoopWorker
            extends vo.e_2.a_2 {

        public final fp.j_2 subscription;

        public final kp.b_2 subscriptions;

        public final fp.j_2 innerSubscription;

        public final ComputationThreadWorker threadWorker;

        public ComputationEventLoopWorker(ComputationThreadWorker threadWorker) {
            this.innerSubscription = new fp.j_2();
            this.subscriptions = new kp.b_2();
            this.subscription = new fp.j_2(innerSubscription, subscriptions);
            this.threadWorker = threadWorker;
        }

        @Override
        public vo.g_2 b(final ap.a_2 action) {
            // Once s is set, returns the kp.e_2.a constant without scheduling anything.
            if (subscription.s) {
                return kp.e_2.a;
            }

            // Skips the action once this worker is unsubscribed.
            ap.a_2 delegate = new ap.a_2() {
                @Override
                public void call() {
                    if (subscription.s) {
                        return;
                    }
                    action.call();
                }
            };

            // The action is added to innerSubscription before submission. The returned future is
            // then attached to scheduledAction through an a_2 completer added to its r field.
            fp.j_2 tracked = innerSubscription;
            ap.a_2 hookedAction = ip.f_2.c(delegate);
            i_2 scheduledAction = new i_2(hookedAction, tracked);
            tracked.a(scheduledAction);
            Future future = threadWorker.r.submit(scheduledAction);
            i_2.a_2 completer = scheduledAction.new a_2(future);
            scheduledAction.r.a(completer);
            return scheduledAction;
        }

        @Override
        public vo.g_2 e(final ap.a_2 action, long delayTime, TimeUnit unit) {
            if (subscription.s) {
                return kp.e_2.a;
            }

            // Skips the action once this worker is unsubscribed.
            ap.a_2 delegate = new ap.a_2() {
                @Override
                public void call() {
                    if (subscription.s) {
                        return;
                    }
                    action.call();
                }
            };

            ap.a_2 hookedAction = ip.f_2.c(delegate);
            i_2 scheduledAction = new i_2(hookedAction, subscriptions);
            subscriptions.a(scheduledAction);
            ScheduledExecutorService executor = threadWorker.r;
            // A zero or negative delay is submitted at once instead of scheduled, and unit is not
            // consulted; delayTime -5 runs as soon as the executor is free.
            Future future = delayTime <= 0L
                    ? executor.submit(scheduledAction)
                    : executor.schedule(scheduledAction, delayTime, unit);
            i_2.a_2 completer = scheduledAction.new a_2(future);
            scheduledAction.r.a(completer);
            return scheduledAction;
        }

        @Override
        public void d() {
            // Reaches both containers, since subscription was built from innerSubscription and
            // subscriptions.
            subscription.d();
        }

        @Override
        public boolean c() {
            return subscription.s;
        }
    }
}
