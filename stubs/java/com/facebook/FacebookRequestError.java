/* Stand-in for the Facebook Android SDK (facebook-core) FacebookRequestError: a Graph API error. */
package com.facebook;

/**
 * Holds only the category, codes and message, unlike the SDK's class, which also carries an HTTP
 * status.
 */
public final class FacebookRequestError {
    public enum Category {
        LOGIN_RECOVERABLE,
        OTHER,
        TRANSIENT
    }

    private final Category category;
    private final int errorCode;
    private final int subErrorCode;
    private final String errorMessage;

    FacebookRequestError(Category category, int errorCode, int subErrorCode, String errorMessage) {
        this.category = category;
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMessage = errorMessage;
    }

    public Category getCategory() {
        return category;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
