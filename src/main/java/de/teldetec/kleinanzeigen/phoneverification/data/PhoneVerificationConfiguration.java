/*
 * Lock period for phone verification, given twice: 10 * 60 * 1000 = 600000 ms, equal to 10
 * minutes.
 */
package de.teldetec.kleinanzeigen.phoneverification.data;

public class PhoneVerificationConfiguration {

    public static final long VERIFICATION_LOCK_PERIOD_MILLIS = 10 * 60 * 1000; // 10min
    public static final long VERIFICATION_LOCK_PERIOD_MINUTES = 10;

    private PhoneVerificationConfiguration() { }

}
