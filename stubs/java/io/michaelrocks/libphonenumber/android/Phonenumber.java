/* Stand-in for libphonenumber-android Phonenumber: its PhoneNumber is the served library's. */
package io.michaelrocks.libphonenumber.android;

public final class Phonenumber {
    private Phonenumber() {
    }

    /**
     * Subclasses Google's PhoneNumber, where the port's is a separate class.
     */
    public static class PhoneNumber extends com.google.i18n.phonenumbers.Phonenumber.PhoneNumber {
    }
}
