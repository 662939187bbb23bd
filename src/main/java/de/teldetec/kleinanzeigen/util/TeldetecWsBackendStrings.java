package de.teldetec.kleinanzeigen.util;

/**
 * Collection of constants used in TeldetecWebAPI
 */
public final class TeldetecWsBackendStrings {

    public static final String API_FREE = "zu verschenken";


    /**
     * Holds constants only, so instances are not needed.
     */
    private TeldetecWsBackendStrings() {}

}
