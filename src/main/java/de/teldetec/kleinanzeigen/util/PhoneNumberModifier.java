/*
 * Converts a national phone number to the 00-prefixed international form for Germany, Austria or
 * Switzerland, chosen by the codes "D", "A" and "CH". Null or empty numbers, unknown codes and
 * numbers that already start with 0049/+49, 0043/+43 or 0041/+41 come back unchanged.
 */
package de.teldetec.kleinanzeigen.util;

public class PhoneNumberModifier {

    private static final String COUNTRY_CODE_GERMANY = "49";
    private static final String COUNTRY_CODE_AUSTRIA = "43";
    private static final String COUNTRY_CODE_SWISS = "41";

    public static String prependCountryCode(String phoneNumber, String expectedCountryCode) {

        if (phoneNumber != null && !phoneNumber.isEmpty() && !hasAnyCountryCode(phoneNumber)) {
            String countryCode = "";
            if ("D".equals(expectedCountryCode)) {
                countryCode = COUNTRY_CODE_GERMANY;
            } else if ("A".equals(expectedCountryCode)) {
                countryCode = COUNTRY_CODE_AUSTRIA;
            } else if ("CH".equals(expectedCountryCode)) {
                countryCode = COUNTRY_CODE_SWISS;
            }
            if (!countryCode.isEmpty()) {
                // Leading zeros are dropped before the code is added. For example, "0301234" with
                // "D" becomes "0049301234".
                phoneNumber = "00" + countryCode + phoneNumber.replaceFirst("^0+", "");
            }

        }

        return phoneNumber;
    }

    private static boolean hasAnyCountryCode(String phoneNumber) {
        return hasThisCountryCode(phoneNumber, COUNTRY_CODE_GERMANY) ||
                hasThisCountryCode(phoneNumber, COUNTRY_CODE_AUSTRIA) ||
                hasThisCountryCode(phoneNumber, COUNTRY_CODE_SWISS);
    }

    private static boolean hasThisCountryCode(String phoneNumber, String countryCode) {
        // Both the 00 and the + prefix count, so "+491234" is already treated as international.
        return phoneNumber.startsWith("00" + countryCode) || phoneNumber.startsWith("+" + countryCode);
    }
}
