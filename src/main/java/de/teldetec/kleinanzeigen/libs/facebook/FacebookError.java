package de.teldetec.kleinanzeigen.libs.facebook;

/**
 * Maps numeric Facebook API error codes to coarse categories so callers can react per kind of
 * failure.
 */
public final class FacebookError {

    public enum Category {
        API_SESSION,
        API_UNKNOWN,
        API_SERVICE,
        API_TOO_MANY_CALLS,
        API_USER_TOO_MANY_CALLS,
        API_PERMISSION_DENIED,
        API_PERMISSION,
        APPLICATION_LIMIT_REACHED,
        DUPLICATE_POSTS,
        ERROR_POSTING_LINK,
        UNKNOWN
    }

    /**
     * get the Category for a Facebook error code.
     *
     * @return Category of the FacebookError or UNKNOWN if not unterstuetzt
     */
    public static Category resolveError(final int errorCode) {

        // The checks do not overlap, so their order does not change the result. Every code from
        // 200 to 299 inclusive, such as 250, maps to API_PERMISSION. Code 102 lies outside that
        // range.
        if(errorCode == 102){
            // session is expired
            return Category.API_SESSION;
        } else if(errorCode == 1) {
            // unknown Api Error
            return Category.API_UNKNOWN;
        } else if (errorCode == 2) {
            // Service currently unavailable
            return Category.API_SERVICE;
        } else if (errorCode == 4) {
            // Application request limit reached
            return Category.API_TOO_MANY_CALLS;
        } else if (errorCode == 17) {
            // User request limit reached
            return Category.API_USER_TOO_MANY_CALLS;
        } else if (errorCode == 10) {
            // Permission denied
            return Category.API_PERMISSION_DENIED;
        } else if (errorCode >= 200 && errorCode <= 299) {
            // Missing Permission
            return Category.API_PERMISSION;
        } else if (errorCode == 341) {
            // Application limit reached
            return Category.APPLICATION_LIMIT_REACHED;
        } else if (errorCode == 506) {
            // Duplicate posts
            return Category.DUPLICATE_POSTS;
        } else if(errorCode == 1609005){
            // Error posting link
            return Category.ERROR_POSTING_LINK;
        }

        // Any unlisted code lands here, including negatives and 0, as do nearby values such as 3
        // or 300.
        return Category.UNKNOWN;
    }
}
