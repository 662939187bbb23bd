/*
 * String constants for countries in two forms: short codes, used as map keys elsewhere in this
 * package, and two-letter codes, which are the values Countries maps them to. Only AUSTRIA and
 * GERMANY are public; the rest are package-private, so code outside this package cannot read them.
 * For CH, CZ, DK, NL and PL both forms are the same string.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

@SuppressWarnings("unused")
public class CountryName {
    public static final String AUSTRIA = "A";
    public static final String GERMANY = "D";
    static final String BELGIUM = "B";
    static final String SWITZERLAND = "CH";
    static final String CZECH_REPUBLIC = "CZ";
    static final String DENMARK = "DK";
    static final String SPAIN = "E";
    static final String FRANCE = "F";
    static final String LIECHTENSTEIN = "FL";
    static final String HUNGARY = "H";
    static final String ITALY = "I";
    static final String LUXEMBOURG = "L";
    static final String NETHERLANDS = "NL";
    static final String POLAND = "PL";

    static final String AUSTRIA_FULL = "AT";
    static final String GERMANY_FULL = "DE";
    static final String BELGIUM_FULL = "BE";
    static final String SWITZERLAND_FULL = "CH";
    static final String CZECH_REPUBLIC_FULL = "CZ";
    static final String DENMARK_FULL = "DK";
    static final String SPAIN_FULL = "ES";
    static final String FRANCE_FULL = "FR";
    static final String LIECHTENSTEIN_FULL = "LI";
    static final String HUNGARY_FULL = "HU";
    static final String ITALY_FULL = "IT";
    static final String LUXEMBOURG_FULL = "LU";
    static final String NETHERLANDS_FULL = "NL";
    static final String POLAND_FULL = "PL";
}
