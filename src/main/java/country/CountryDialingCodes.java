/*
 * Fixed country entries that carry a flag drawable, a name string resource, a numeric dial code
 * and a short code, for selecting a country with its dialing code.
 */
package country;

import app.country.CountryWithDialCode;
import de.teldetec.kleinanzeigen.R;

public abstract class CountryDialingCodes {
	/**
	 * Germany and Austria use the same short codes in CountryPickerItems, which keeps the two
	 * lists matched.
	 */
	public static final CountryWithDialCode germany = new CountryWithDialCode(R.drawable.ic_country_germany, R.string.country_name_germany, 49, "D");
	public static final CountryWithDialCode austria = new CountryWithDialCode(R.drawable.ic_country_austria, R.string.country_name_austria, 43, "A");
}
