/*
 * Looks up country entries that carry a dialling code by short country code and defaults to
 * Germany. COUNTRIES_BY_CODE holds fourteen countries, including "E", "H" and "I". COUNTRY_LIST
 * copies the map's values in insertion order. Germany and Austria come from the inherited
 * CountryDialingCodes fields, so the fallback and the map share the same Germany object.
 */
package app.country;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;

import country.CountryDialingCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DialCodeRegistry extends CountryDialingCodes
{
	public static final LinkedHashMap<String, CountryWithDialCode> COUNTRIES_BY_CODE = new LinkedHashMap<String, CountryWithDialCode>()
	{
		{
			put("D", CountryDialingCodes.germany);
			put("A", CountryDialingCodes.austria);
			put("B", new CountryWithDialCode(R.drawable.ic_country_belgium, R.string.country_name_belgium, 32, "B"));
			put("CH", new CountryWithDialCode(R.drawable.ic_country_switzerland, R.string.country_name_switzerland, 41, "CH"));
			put("CZ", new CountryWithDialCode(R.drawable.ic_country_czech_republic, R.string.country_name_czech_republic, 420, "CZ"));
			put("DK", new CountryWithDialCode(R.drawable.ic_country_denmark, R.string.country_name_denmark, 45, "DK"));
			put("E", new CountryWithDialCode(R.drawable.ic_country_spain, R.string.country_name_spain, 34, "E"));
			put("F", new CountryWithDialCode(R.drawable.ic_country_france, R.string.country_name_france, 33, "F"));
			put("FL", new CountryWithDialCode(R.drawable.ic_country_liechtenstein, R.string.country_name_liechtenstein, 423, "FL"));
			put("H", new CountryWithDialCode(R.drawable.ic_country_hungary, R.string.country_name_hungary, 36, "H"));
			put("I", new CountryWithDialCode(R.drawable.ic_country_italy, R.string.country_name_italy, 39, "I"));
			put("L", new CountryWithDialCode(R.drawable.ic_country_luxembourg, R.string.country_name_luxembourg, 352, "L"));
			put("NL", new CountryWithDialCode(R.drawable.ic_country_netherlands, R.string.country_name_netherlands, 31, "NL"));
			put("PL", new CountryWithDialCode(R.drawable.ic_country_poland, R.string.country_name_poland, 48, "PL"));
		}
	};

	/**
	 * Must stay declared after COUNTRIES_BY_CODE, because static fields initialise top to bottom
	 * and an earlier position would read a null map.
	 */
	public static final ArrayList<CountryWithDialCode> COUNTRY_LIST = new ArrayList<>(COUNTRIES_BY_CODE.values());

	/**
	 * For example, "H" returns the entry with dialCode 36, while null, "" or an unlisted code such
	 * as "GB" returns the Germany entry.
	 */
	public static CountryWithDialCode getDialCodeCountry(String countryCode)
	{
		CountryWithDialCode result = CountryDialingCodes.germany;

		if (!TextUtils.isEmpty(countryCode))
		{
			final CountryWithDialCode value = COUNTRIES_BY_CODE.get(countryCode);
			if (value != null)
			{
				result = value;
			}
		}

		return result;
	}
}
