/* Stand-in for libphonenumber-android NumberParseException: the served library's, under this package. */
package io.michaelrocks.libphonenumber.android;

public class NumberParseException extends com.google.i18n.phonenumbers.NumberParseException {
    /**
     * The port's exception has a public (ErrorType, String) constructor instead.
     */
    NumberParseException(com.google.i18n.phonenumbers.NumberParseException cause) {
        super(cause.getErrorType(), cause.getMessage());
        initCause(cause);
    }
}
