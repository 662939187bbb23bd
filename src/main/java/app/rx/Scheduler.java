package app.rx;

import functions.VoidAction;

import java.util.concurrent.TimeUnit;

/**
 * A scheduler is responsible for executing a unit of work.
 *
 */
public abstract class Scheduler {

    /**
     * Retrieves or creates a new {@link Worker} that executes actions.
     *
     * @return a Worker to schedule actions on
     */
    public abstract Worker createWorker();

    /**
     * Executes scheduled actions; it is also a {@link Subscription}.
     *
     */
    public abstract static class Worker implements Subscription {

        /**
         * Retrieves the current time in milliseconds.
         *
         * @return the current time in milliseconds
         *
         * @see System#currentTimeMillis()
         */
        public long now() {
            // This is wall-clock time, so values can jump if the device clock changes. The method
            // is not final, so a Worker may supply its own time source.
            return System.currentTimeMillis();
        }

        /**
         * Schedules an Action for execution.
         *
         * @param action
         *          Action to schedule
         * @return a Subscription for the scheduled action
         */
        public abstract Subscription schedule(VoidAction action);

        /**
         * Schedules an Action for execution at some point in the future.
         *
         * @param action
         *            the Action to schedule
         * @param delayTime
         *            time to wait before executing the action
         * @param unit
         *            the time unit the delay represents
         * @return a Subscription for the scheduled action
         */
        public abstract Subscription scheduleDelayed(VoidAction action, long delayTime, TimeUnit unit);

    }

}
