/*
 * Fixed country entries with a flag, a name resource and a short code for a country picker,
 * without dialing codes.
 */
package country;

import app.country.CountryEntry;
import de.teldetec.kleinanzeigen.R;

public abstract class CountryPickerItems {
    public static final CountryEntry germany = new CountryEntry(R.drawable.ic_country_germany, R.string.country_name_germany, "D");
	public static final CountryEntry austria = new CountryEntry(R.drawable.ic_country_austria, R.string.country_name_austria, "A");
}
