/*
 * Scheduler that runs actions on a Handler's looper. Each worker posts actions as messages tagged
 * with itself. Unsubscribing a worker therefore removes all of its pending messages at once, while
 * each posted action is also a Subscription that can be cancelled alone. An error thrown by an
 * action is wrapped and passed to the current thread's uncaught-exception handler.
 */
package yo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ip.i_2;

import java.util.concurrent.TimeUnit;

import kp.e_2;

import app.rx.Scheduler;
import app.rx.Subscription;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;

public final class b_2 extends Scheduler {

    public final Handler a;

    public b_2(final Looper looper) {
        a = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new a_2(a);
    }

    public static final class a_2 extends Worker {

        /**
         * Set on unsubscribe; volatile so that threads calling schedule see it.
         */
        public volatile boolean t;
        public final Handler r;

        public final xo.b_2 s;

        public a_2(final Handler r) {
            this.r = r;
            s = xo.a_2.b.a();
        }

        @Override
        public Subscription schedule(final Action0 action) {
            // Zero delay means the action runs as soon as the looper reaches the message.
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public boolean isUnsubscribed() {
            return t;
        }

        @Override
        public void unsubscribe() {
            t = true;
            r.removeCallbacksAndMessages(this);
        }

        @Override
        public Subscription schedule(final Action0 action, final long delay, final TimeUnit unit) {
            // A worker that is already unsubscribed posts nothing and returns e_2.a.
            if (t) {
                return e_2.a;
            }

            final b_3 scheduled = new b_3(action, r);

            // Obtaining the message with a Runnable makes the handler call scheduled.run() on
            // delivery.
            final Message message = Message.obtain(r, scheduled);
            message.obj = this; // Used as token for batch cancellation
            r.sendMessageDelayed(message, unit.toMillis(delay));

            // A second check after posting: if unsubscribe ran between the first check and the
            // send, its removal found nothing, so the just-posted callback is removed here.
            if (t) {
                r.removeCallbacks(scheduled);
                return e_2.a;
            }

            return scheduled;
        }
    }

    public static final class b_3 implements Runnable, Subscription {

        public volatile boolean t;
        public final Action0 r;
        public final Handler s;

        public b_3(final Action0 r, final Handler s) {
            this.r = r;
            this.s = s;
        }

        @Override
        public boolean isUnsubscribed() {
            return t;
        }

        @Override
        public void unsubscribe() {
            // Removes only this action's callbacks; other actions of the same worker stay queued.
            t = true;
            s.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                r.call();
            } catch (final Throwable error) {
                final IllegalStateException ise;
                // OnErrorNotImplementedException gets a message about missing onError handling;
                // every other throwable is labelled fatal.
                if (error instanceof OnErrorNotImplementedException) {
                    ise = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", error);
                } else {
                    ise = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", error);
                }
                i_2.e.b();
                final Thread thread = Thread.currentThread();
                // The wrapped error goes to the thread's handler instead of being rethrown from
                // run.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ise);
            }
        }
    }
}
