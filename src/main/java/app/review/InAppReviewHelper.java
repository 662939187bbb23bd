/*
 * Starts a review prompt for an activity in one of two ways, picked by mode. Mode 3 builds a
 * ReviewManager and requests review info through its SkuPurchaseAction, producing a task that
 * either carries the result of the binder call or is already failed with a ReviewException. Either
 * task gets a ReviewResultHandler, holding the manager and the activity, attached through an
 * ExecutorListener on the default TaskExecutor; that handler decides what to launch once the task
 * finishes. Mode 2 shows a ReviewDialogFragment, and any other mode or a null activity does
 * nothing.
 */
package app.review;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.q;
import com.google.android.gms.internal.ads.n31;

import kotlinx.coroutines.scheduling.g_2;

import logging.Logger;

import reviewclient.Collectors;
import reviewclient.ReviewException;
import reviewclient.ReviewManager;
import reviewclient.SkuPurchaseAction;

import tasks.BillingStatusHelper;
import tasks.ExecutorListener;
import tasks.TaskExecutor;
import tasks.TaskExecutors;

public final class InAppReviewHelper extends g_2 {

    /**
     * Not assigned anywhere in this class.
     */
    public static InAppReviewHelper instance;

    // Mode 3 starts the Play in-app review flow, mode 2 shows the review dialog.
    public final void showInAppReview(final FragmentActivity activity, final int mode) {
        if (mode == 3) {
            if (activity != null) {
                final Context applicationContext = activity.getApplicationContext();
                Context context;
                // Falls back to the activity when it reports no application context.
                if (applicationContext == null) {
                    context = activity;
                }
                else {
                    context = applicationContext;
                }
                final ReviewManager reviewManager = new ReviewManager(new SkuPurchaseAction(context));
                final SkuPurchaseAction action = reviewManager.action;
                final Logger logger = SkuPurchaseAction.logger;
                logger.info("requestInAppReview (%s)", new Object[]{action.name});
                final n31 task;
                // With no binder the request cannot be sent, so a task is built already holding a
                // ReviewException and still goes through the same listener below.
                if (action.binder == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    final ReviewException exception = new ReviewException();
                    task = new n31();
                    // Under the task's lock, a second completion throws IllegalStateException
                    // instead of overwriting the stored exception.
                    synchronized (task.s) {
                        if (!!task.r) {
                            throw new IllegalStateException("Task is already complete");
                        }
                        task.r = true;
                        task.v = exception;
                    }
                    ((q)task.t).e(task);
                }
                else {
                    final BillingStatusHelper taskSource = new BillingStatusHelper();
                    // The same BillingStatusHelper is passed twice: into Collectors and as the
                    // second argument to execute; its task is what the listener attaches to.
                    action.binder.execute(new Collectors(action, taskSource, taskSource), taskSource);
                    task = taskSource.task;
                }
                // Argument order matters: ReviewResultHandler casts its first field to
                // ReviewManager and its second to Activity.
                final ReviewResultHandler reviewResultHandler = new ReviewResultHandler(reviewManager, activity);
                final TaskExecutor executor = TaskExecutors.defaultExecutor;
                ((q)task.t).d(new ExecutorListener(executor, reviewResultHandler));
                task.f();
            }
        }
        else if (activity != null && mode == 2) {
            // Shown through the activity's support FragmentManager under the tag "a".
            final DialogFragment dialog = new ReviewDialogFragment();
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dialog.W(supportFragmentManager, "a");
        }
    }
}
