/*
 * Runnable with two kinds: kind 0 processes a login result bundle and reports it, and any other
 * kind lets an advertising presenter handle an Intent, then signals completion. The constructor
 * takes the kind last, and extra must be a Parcelable in both cases, a login request or an Intent.
 */
package loginflow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import auth.AuthException;
import checks.ParamChecks;
import messaging.AdvertisePresenter;
import tasks.CompletionSignal;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Parcelable extra;
    public final Object target;
    public final Object payload;

    public ResultRunnable(Object target, Parcelable extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BundleLoginHandler owner2 = (BundleLoginHandler) target;
                LoginSession.Request request2 = (LoginSession.Request) extra;
                Bundle values = (Bundle) payload;
                ParamChecks.checkNotNull("this$0", owner2);
                ParamChecks.checkNotNull("$request", request2);
                ParamChecks.checkNotNull("$values", values);
                // On success onComplete gets the values and a null error; on an AuthException it
                // gets a null bundle and the exception. Exactly one of the two is non-null either
                // way.
                try {
                    owner2.processResult(values, request2);
                    owner2.onComplete(request2, values, null);
                } catch (AuthException e) {
                    owner2.onComplete(request2, null, e);
                }
                break;
            default:

                AdvertisePresenter presenter = (AdvertisePresenter) target;
                Intent url = (Intent) extra;
                CompletionSignal completionSource = (CompletionSignal) payload;
                try {
                    presenter.handleIntent(url);
                } finally {
                    completionSource.setResult(null);
                }
        }
    }
}
