/*
 * Reasons a location request can fail, passed to LocationResults and mapped to dialog texts.
 */
package de.teldetec.kleinanzeigen.util.location;

public enum LocationFailReason {
    LOCATION_SERVICES_DISABLED,
    PERMISSION_NOT_GRANTED,
    GOOGLE_API_ERROR,
    SYSTEM_ERROR,
    SERVER_ERROR,
    LOCATION_ABSENT,
    LOCATION_OUTSIDE,
    LOCATION_OUTSIDE_DACH
}
