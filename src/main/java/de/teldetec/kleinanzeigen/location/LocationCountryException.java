/*
 * Checked exception with no fields. GeoInformationUseCase emits it when a location's country code
 * fails validation.
 */
package de.teldetec.kleinanzeigen.location;

public class LocationCountryException extends Exception
{
}
