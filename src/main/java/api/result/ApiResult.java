/*
 * Subclasses supply the parsed body through getResult, and every accessor here reads its
 * ServiceInfo2 through that call, guarded by hasServiceInfo. A missing body or missing service
 * info yields a fallback value instead of an exception, while codes 1 and 10 drive isSuccess and
 * isSessionExpired.
 */
package api.result;

import android.text.TextUtils;

public abstract class ApiResult {

    public abstract ResultBody getResult();

    public final long getResultCode() {
        if (hasServiceInfo()) {
            return getResult().serviceInfo.resultCode;
        }
        // Long.MIN_VALUE is returned when there is no service info, so it can never be mistaken
        // for code 1 or 10.
        return Long.MIN_VALUE;
    }

    public final ServiceInfo2 getServiceInfo() {
        if (hasServiceInfo()) {
            return getResult().serviceInfo;
        }
        return null;
    }

    public final String getResultMessageUser() {
        // An empty message is turned into null as well, so callers need only a null check.
        if (getServiceInfo() == null || TextUtils.isEmpty(getServiceInfo().resultMessageUser)) {
            return null;
        }
        return getServiceInfo().resultMessageUser;
    }

    public final boolean hasServiceInfo() {
        return getResult() != null && getResult().serviceInfo != null;
    }

    // Result code 1 marks a successful call.
    public final boolean isSuccess() {
        return hasServiceInfo() && getResult().serviceInfo.resultCode == 1L;
    }

    // Result code 10 marks a call made without a logged-in session.
    public final boolean isSessionExpired() {
        return hasServiceInfo() && getResult().serviceInfo.resultCode == 10L;
    }
}
