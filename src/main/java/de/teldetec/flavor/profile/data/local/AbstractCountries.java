/*
 * Holds two shared country models, each built from a flag drawable, a name string and a letter
 * code: a public default and a second one visible only to subclasses.
 */
package de.teldetec.flavor.profile.data.local;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.data.local.CountryModel;

public abstract class AbstractCountries {
    public static final CountryModel DEFAULT_COUNTRY = new CountryModel(R.drawable.ic_country_germany, R.string.country_name_germany, "D");

    protected static final CountryModel SECOND_COUNTRY = new CountryModel(R.drawable.ic_country_austria, R.string.country_name_austria, "A");
}
