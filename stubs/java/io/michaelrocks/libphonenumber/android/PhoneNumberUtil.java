/*
 * Stand-in for libphonenumber-android (io.michaelrocks, not on Maven Central) PhoneNumberUtil:
 * hands each call on to the served com.googlecode.libphonenumber, which holds the same metadata.
 */
package io.michaelrocks.libphonenumber.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PhoneNumberUtil {
    private final com.google.i18n.phonenumbers.PhoneNumberUtil util =
            com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    private PhoneNumberUtil() {
    }

    /** The Android port reads its metadata from the app's assets; the served library has its own. */
    public static PhoneNumberUtil createInstance(Context context) {
        return new PhoneNumberUtil();
    }

    public Iterable<PhoneNumberMatch> findNumbers(CharSequence text, String defaultRegion) {
        // Collects every match at once, where the port's Iterable finds them lazily while it is
        // iterated.
        List<PhoneNumberMatch> matches = new ArrayList<>();
        for (com.google.i18n.phonenumbers.PhoneNumberMatch match : util.findNumbers(text, defaultRegion)) {
            matches.add(new PhoneNumberMatch(match));
        }
        return matches;
    }

    public Phonenumber.PhoneNumber parseAndKeepRawInput(String numberToParse, String defaultRegion)
            throws NumberParseException {
        Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
        try {
            util.parseAndKeepRawInput(numberToParse, defaultRegion, number);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            throw new NumberParseException(e);
        }
        return number;
    }

    public boolean isValidNumberForRegion(Phonenumber.PhoneNumber number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }
}
