/*
 * Checks passwords for a minimum length and rates them by how many character classes they mix:
 * letters, digits and everything else. The rating ignores length, so length is checked separately
 * through isShort.
 */
package de.teldetec.kleinanzeigen.util;

import android.text.TextUtils;

public class PasswordHelper {

    public static final int PASSWORD_MIN_LENGTH = 8;

    public enum Strength {
        NONE,
        MEDIUM,
        GOOD,
        VERY_GOOD
    }


    private PasswordHelper() {}

    /**
     * True for null, empty or fewer than 8 chars; "abc1234" has 7 and counts as short.
     */
    public static boolean isShort(final CharSequence text) {
        return TextUtils.isEmpty(text) || text.length() < PASSWORD_MIN_LENGTH;
    }

    /**
     * Text must be non-null. "12345678" uses one class and gives MEDIUM, "abc12345" two and gives
     * GOOD, "abc123!?" three and gives VERY_GOOD; empty text also gives MEDIUM.
     */
    public static Strength calculateStrength(final CharSequence text) {
        int length = text.length();
        int digitCount = 0;
        int letterCount = 0;

        // Count all characters.
        for (int i = 0; i < length; ) {
            int codePoint = Character.codePointAt(text, i);
            if (Character.isDigit(codePoint)) {
                digitCount++;
            } else if (Character.isLetter(codePoint)) {
                letterCount++;
            }

            // Steps by code point so a surrogate pair is classified once rather than as two
            // halves.
            i += Character.charCount(codePoint);
        }

        int numberOfRequirements = 0;
        if (letterCount > 0) ++numberOfRequirements;
        if (digitCount > 0) ++numberOfRequirements;
        // Everything that is neither a letter nor a digit counts as a symbol.
        if (length - letterCount - digitCount > 0) ++numberOfRequirements;

        switch (numberOfRequirements) {
            case 2:
                return Strength.GOOD;
            case 3:
                return Strength.VERY_GOOD;
            default:
                return Strength.MEDIUM;
        }
    }
}
