/*
 * Holds two shared country-code models, each pairing a flag drawable, a country-name string, a
 * numeric code and a letter code; the first is the public default and the second is visible only
 * to subclasses.
 */
package de.teldetec.flavor.profile.data.local;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodeModel;

public abstract class AbstractCountryCodes {
    public static final CountryCodeModel DEFAULT_COUNTRY_CODE =
            new CountryCodeModel(R.drawable.ic_country_germany, R.string.country_name_germany, 49, "D");

    protected static final CountryCodeModel SECOND_COUNTRY_CODE =
            new CountryCodeModel(R.drawable.ic_country_austria, R.string.country_name_austria, 43, "A");
}
