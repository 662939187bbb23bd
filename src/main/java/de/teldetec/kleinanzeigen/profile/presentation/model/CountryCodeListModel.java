/*
 * Immutable row for a country code list, holding an icon id, a country name and a code string. All
 * three are fixed in the constructor and exposed only through getters.
 */
package de.teldetec.kleinanzeigen.profile.presentation.model;

public class CountryCodeListModel {

  private final int countryIconId;
  private final String countryName;
  private final String code;

  public CountryCodeListModel(int countryIconId, String countryName, String code) {

    this.countryIconId = countryIconId;
    this.countryName = countryName;
    this.code = code;
  }

  public int getCountryIconId() {
    return countryIconId;
  }

  public String getCountryName() {
    return countryName;
  }

  public String getCode() {
    return code;
  }
}
