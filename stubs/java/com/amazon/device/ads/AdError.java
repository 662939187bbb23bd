/* Stand-in for Amazon Publisher Services (APS/DTB) AdError: why a bid request failed. */
package com.amazon.device.ads;

public final class AdError {
    public enum ErrorCode {
        /**
         * Only NO_FILL is declared here; the SDK's ErrorCode also names other failures, such as
         * network errors.
         */
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
