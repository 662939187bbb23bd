/*
 * Maps short country codes such as "D", "CH" or "FL" to picker entries and to two-letter ISO
 * codes, and each lookup falls back to Germany. COUNTRIES_BY_CODE feeds COUNTRY_LIST and
 * getCountry. COUNTRY_ISO_CODES is copied into EXTENDED_ISO_CODES, which is the map getIsoCode
 * reads. Static fields initialise in declaration order, so each derived collection must stay below
 * the map it copies.
 */
package app.country;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;

import country.CountryPickerItems;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CountryCode extends CountryPickerItems
{
	/**
	 * LinkedHashMap keeps insertion order, so COUNTRY_LIST starts with Germany and Austria. Those
	 * two reuse the inherited CountryPickerItems entries rather than new objects.
	 */
	public static final LinkedHashMap<String, CountryEntry> COUNTRIES_BY_CODE = new LinkedHashMap<String, CountryEntry>()
	{
		{
			put("D", CountryPickerItems.germany);
			put("A", CountryPickerItems.austria);
			put("B", new CountryEntry(R.drawable.ic_country_belgium, R.string.country_name_belgium, "B"));
			put("CH", new CountryEntry(R.drawable.ic_country_switzerland, R.string.country_name_switzerland, "CH"));
			put("CZ", new CountryEntry(R.drawable.ic_country_czech_republic, R.string.country_name_czech_republic, "CZ"));
			put("DK", new CountryEntry(R.drawable.ic_country_denmark, R.string.country_name_denmark, "DK"));
			put("F", new CountryEntry(R.drawable.ic_country_france, R.string.country_name_france, "F"));
			put("FL", new CountryEntry(R.drawable.ic_country_liechtenstein, R.string.country_name_liechtenstein, "FL"));
			put("L", new CountryEntry(R.drawable.ic_country_luxembourg, R.string.country_name_luxembourg, "L"));
			put("NL", new CountryEntry(R.drawable.ic_country_netherlands, R.string.country_name_netherlands, "NL"));
			put("PL", new CountryEntry(R.drawable.ic_country_poland, R.string.country_name_poland, "PL"));
		}
	};

	/**
	 * This is a copy of the map's values taken at class initialisation, so later puts into
	 * COUNTRIES_BY_CODE would not appear here.
	 */
	public static final ArrayList<CountryEntry> COUNTRY_LIST = new ArrayList<>(COUNTRIES_BY_CODE.values());

	/**
	 * Null, empty or unknown codes all yield the Germany entry. Keys match case-sensitively, so
	 * "ch" gives Germany, and "E" does too because Spain appears only in the ISO tables.
	 */
	public static CountryEntry getCountry(String countryCode)
	{
		CountryEntry result = CountryPickerItems.germany;

		if (!TextUtils.isEmpty(countryCode))
		{
			final CountryEntry value = COUNTRIES_BY_CODE.get(countryCode);
			if (value != null)
			{
				result = value;
			}
		}

		return result;
	}

	public static final LinkedHashMap<String, String> ISO_CODES_BY_PREFIX = new LinkedHashMap<String, String>()
	{
		{
			put("D", "DE");
			put("A", "AT");
			put("CH", "CH");
		}
	};

	public static final LinkedHashMap<String, String> COUNTRY_ISO_CODES = new LinkedHashMap<String, String>()
	{
		{
			put("D", "DE");
			put("A", "AT");
			put("B", "BE");
			put("CH", "CH");
			put("CZ", "CZ");
			put("DK", "DK");
			put("F", "FR");
			put("FL", "LI");
			put("L", "LU");
			put("NL", "NL");
			put("PL", "PL");
		}
	};

	/**
	 * Starts as a copy of COUNTRY_ISO_CODES and then adds "E", "H" and "I", codes that
	 * COUNTRIES_BY_CODE has no entry for.
	 */
	public static final LinkedHashMap<String, String> EXTENDED_ISO_CODES = new LinkedHashMap<String, String>(COUNTRY_ISO_CODES)
	{
		{
			put("E", "ES");
			put("H", "HU");
			put("I", "IT");
		}
	};

	/**
	 * Reads EXTENDED_ISO_CODES, so getIsoCode("I") returns "IT", while a null, empty or unmatched
	 * code returns "DE".
	 */
	public static String getIsoCode(String countryCode)
	{
		String result = "DE";

		if (!TextUtils.isEmpty(countryCode))
		{
			final String value = EXTENDED_ISO_CODES.get(countryCode);
			if (value != null)
			{
				result = value;
			}
		}

		return result;
	}
}
