/* Stand-in for libphonenumber-android PhoneNumberMatch: a number found in a text, by its position. */
package io.michaelrocks.libphonenumber.android;

/**
 * No rawString() or number(), unlike the port's class.
 */
public final class PhoneNumberMatch {
    private final com.google.i18n.phonenumbers.PhoneNumberMatch match;

    PhoneNumberMatch(com.google.i18n.phonenumbers.PhoneNumberMatch match) {
        this.match = match;
    }

    public int start() {
        return match.start();
    }

    public int end() {
        return match.end();
    }
}
