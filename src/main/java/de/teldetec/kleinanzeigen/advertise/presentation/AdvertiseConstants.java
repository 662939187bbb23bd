/*
 * Fixed values for the ad editor: minimum and maximum lengths for headline and description, plus a
 * data type id, yes/no values and the id of the "no" value for the attribute named
 * EROTIC_FIN_INTEREST.
 */
package de.teldetec.kleinanzeigen.advertise.presentation;

public class AdvertiseConstants {
    public static final int DESCRIPTION_MAX_LENGTH = 5000;
    public static final int DESCRIPTION_MIN_LENGTH = 15;

    public static final int EROTIC_FIN_INTEREST_DATA_TYPE_ID = 155;
    public static final String EROTIC_FIN_INTEREST_VALUE_YES = "Ja";
    public static final String EROTIC_FIN_INTEREST_VALUE_NO = "Nein";
    public static final int EROTIC_FIN_INTEREST_VALUE_NO_ID = 1202262;

    public static final int HEADLINE_MAX_LENGTH = 100;
    public static final int HEADLINE_MIN_LENGTH = 3;
}
