/*
 * Runs a one-shot current-location request for an initializer and reports the outcome to its
 * InitializationCallback. If Play Services is reported unavailable, the callback gets
 * onUnavailable and no request is made. Otherwise it builds a current-location spec and executes
 * it through a fused location client. The task's outcome is forwarded into a completion source
 * that shares the request's cancellation holder. Success and failure listeners are attached to
 * that source's task on the main thread.
 */
package app.location;

import android.content.Context;
import android.os.WorkSource;

import com.google.android.gms.internal.ads.f9_2;

import api.Api;
import api.ApiHandle;
import api.internal.TaskApiCall;

import app.messaging.internal.InboxRequestHandler;

import common.PlayServicesAvailability;
import common.internal.Preconditions;

import forwarding.ForwardingContinuation;

import fusedlocation.CurrentLocationSpec;
import fusedlocation.LocationApis;

import locationinternal.CancellationTokenHolder;
import locationinternal.FusedLocationClientImpl;

import locationsupport.InitializationCallback;
import locationsupport.LocationRequest2;

import promo.VerifyPromoListener;

import initializer.ContextInitializer;

import tasks.MainThreadExecutor;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import validation.Checks;

public final class LastLocationRequester implements ContextInitializer {

    @Override
    public void initialize(Context context, InitializationCallback callback, LocationRequest2 request2) {
        // Any nonzero availability result counts as missing; only zero lets the request go ahead.
        boolean isGooglePlayServicesMissing = PlayServicesAvailability.INSTANCE.checkAvailability(context) != 0;
        if (isGooglePlayServicesMissing) {
            callback.onUnavailable();
            return;
        }

        // request the current location once and forward the result to the callback
        CancellationTokenHolder cancellationTokenSource = new CancellationTokenHolder();
        Api<Api.Options.NoOptions> locationApi = LocationApis.API;
        ApiHandle locationClient = new FusedLocationClientImpl(context);
        Checks.checkPriority(100);
        // The priority argument 100 is the same value validated by Checks.checkPriority just
        // above. The other values are passed as given.
        CurrentLocationSpec currentLocationRequest = new CurrentLocationSpec(60000L, 0, 100, Long.MAX_VALUE, false, 0, null,
                new WorkSource(null), null);
        // A token whose task has already completed is rejected here, before any call is built. A
        // freshly created holder is expected to pass.
        Preconditions.checkArgument("cancellationToken may not be already canceled",
                !cancellationTokenSource.task.isComplete());
        TaskApiCall.Builder callBuilder = new TaskApiCall.Builder<>();
        callBuilder.operation = new f9_2(6, currentLocationRequest, cancellationTokenSource);
        callBuilder.methodKey = 2415;
        TaskImpl locationTask = locationClient.execute(0, callBuilder.build());
        // Listeners go on this source's task rather than on locationTask. ForwardingContinuation
        // is the continuation that links the two.
        TaskCompletionSource completionSource = new TaskCompletionSource<>(cancellationTokenSource);
        locationTask.continueWith(new ForwardingContinuation(completionSource));
        VerifyPromoListener successListener = new VerifyPromoListener(callback);
        TaskImpl resultTask = completionSource.task;
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        // Both listeners wrap the same callback and run on the main-thread executor. Success goes
        // to VerifyPromoListener and failure to InboxRequestHandler.
        resultTask.addOnSuccessListener(executor, successListener);
        resultTask.addOnFailureListener(executor, new InboxRequestHandler(1, callback));
    }
}
