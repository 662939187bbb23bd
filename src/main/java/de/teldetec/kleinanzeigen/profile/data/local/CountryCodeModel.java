/*
 * Country display model that also carries an integer code, which CountryCodes.getCodeByDigitalCode
 * compares when searching by number.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

public class CountryCodeModel extends CountryModel {

    private final int code;

    public CountryCodeModel(int countryIconId, int countryNameId, int code, String countryName) {
        super(countryIconId, countryNameId, countryName);

        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
