/*
 * Immutable holder of two Android resource ids, a drawable icon and a string name, plus the short
 * country code, passed in as countryName, that Countries and CountryCodes use as a map key.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

public class CountryModel {
    private final int countryIconId;
    private final int countryNameId;
    private final String country;

    public CountryModel(int countryIconId, int countryNameId, String countryName) {
        this.countryIconId = countryIconId;
        this.countryNameId = countryNameId;
        this.country = countryName;
    }

    public int getCountryIconId() {
        return countryIconId;
    }

    public int getCountryNameId() {
        return countryNameId;
    }

    public String getCountry() {
        return country;
    }
}
