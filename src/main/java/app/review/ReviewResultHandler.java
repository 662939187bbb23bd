/*
 * Keeps two untyped values whose meaning depends on which callback runs. As a task listener it
 * expects a ReviewManager and an Activity and, after a review-info task ends, either finishes a
 * fresh task at once or starts PlayCoreDialogWrapperActivity to show the review. As a Func1 it
 * expects an AdvertisePresenter and a String and forwards AccountData fields to unObserveAd.
 */
package app.review;

import account2.AccountData;

import advertise.AdvertisePresenter;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.manager.q;
import com.google.android.gms.internal.ads.n31;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import functions.Func1;

import reviewclient.ReviewManager;
import reviewclient.ReviewResultReceiver;

import tasks.BillingStatusHelper;
import tasks.OnTaskCompleteListener;

// Serves two callbacks: the review-info task listener and the unObserveAd call.
public final class ReviewResultHandler implements OnTaskCompleteListener, Func1 {
    /**
     * Mixing up the pair, such as calling call on a handler built with a ReviewManager, fails with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ReviewResultHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onTaskComplete(n31 task) {
        final ReviewManager reviewManager = (ReviewManager) this.first;
        final Activity activity = (Activity) this.second;
        // When task.d() is false nothing happens at all.
        if (task.d()) {
            final ReviewInfo reviewInfo = (ReviewInfo) task.b();
            // In this branch no activity is started; a new task is completed on the spot with a
            // null result, and completing it twice would throw.
            if (reviewInfo.b()) {
                final n31 completedTask = new n31();
                synchronized (completedTask.s) {
                    if (!!completedTask.r) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    completedTask.r = true;
                    completedTask.u = null;
                }
                ((q)completedTask.t).e(completedTask);
            }
            else {
                // Otherwise the wrapper activity gets the confirmation intent, the current system
                // UI visibility of the decor view, and a ReviewResultReceiver built on the
                // manager's handler.
                final Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                final BillingStatusHelper billingStatusHelper = new BillingStatusHelper();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, billingStatusHelper));
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final Object call(Object o) {
        // The argument must be AccountData; its customer number, security key and device id go
        // with the stored string to the presenter's service.
        return ((AdvertisePresenter)this.first).service.unObserveAd((String)this.second, ((AccountData)o).customerNumber, ((AccountData)o).securityKey, ((AccountData)o).deviceId);
    }
}
