/*
 * Processes the result extras of a login request as a Runnable. It reports success when processing
 * succeeds and maps either exception type to a failure report carrying whatever error details that
 * exception has.
 */
package loginflow;

import android.os.Bundle;

import auth.AuthException;
import auth.AuthServiceException;
import auth.RequestError;
import checks.ParamChecks;

public final class RequestRunnable implements Runnable {
    public final ExtrasLoginHandler owner;
    public final LoginSession.Request request;
    public final Bundle extras;

    public RequestRunnable(ExtrasLoginHandler owner, LoginSession.Request request, Bundle extras) {
        this.owner = owner;
        this.request = request;
        this.extras = extras;
    }

    @Override
    public final void run() {
        ExtrasLoginHandler owner = this.owner;
        ParamChecks.checkNotNull("this$0", owner);
        LoginSession.Request request = this.request;
        ParamChecks.checkNotNull("$request", request);
        Bundle extras = this.extras;
        ParamChecks.checkNotNull("$extras", extras);
        try {
            owner.processResult(extras, request);
            // onSuccess runs only if processResult returned normally; an AuthException thrown by
            // onSuccess itself is also routed to onFailure.
            owner.onSuccess(extras, request);
        } catch (AuthServiceException e) {
            // A service error carries its own type, message and numeric code, and the code is
            // passed on as text.
            RequestError info = e.error;
            owner.onFailure(request, info.errorType, info.getErrorMessage(),
                    String.valueOf(info.errorCode));
        } catch (AuthException e) {
            // A plain AuthException gives only its message, so the error type and code are
            // reported as null.
            owner.onFailure(request, null, e.getMessage(),
                    null);
        }
    }
}
