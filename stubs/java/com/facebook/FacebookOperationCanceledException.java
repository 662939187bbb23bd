/* Stand-in for the Facebook Android SDK (facebook-core) FacebookOperationCanceledException. */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
