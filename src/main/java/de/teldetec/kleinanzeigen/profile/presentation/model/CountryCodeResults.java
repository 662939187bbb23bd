/*
 * Holds two string key constants, for a country icon id and a code; the private constructor blocks
 * instances.
 */
package de.teldetec.kleinanzeigen.profile.presentation.model;

public class CountryCodeResults {

  public static final String EXTRA_COUNTRY_ICON_ID = "CountryCodeResults.countryIconId";
  public static final String EXTRA_CODE = "CountryCodeResults.code";

  private CountryCodeResults() {
  }
}
