/*
 * Holds one string key constant for a location result; the private constructor blocks instances.
 */
package de.teldetec.kleinanzeigen.profile.presentation.model;

public class AddressResults {

  public static final String EXTRA_LOCATION = "addressResults.location";

  private AddressResults() {
  }

}
