/* Stand-in for the Facebook Android SDK (facebook-core) FacebookException. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
