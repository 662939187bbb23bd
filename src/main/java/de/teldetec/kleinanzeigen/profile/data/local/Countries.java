/*
 * Static lookup tables for countries, keyed by short codes from CountryName such as "D" or "CH".
 * One map holds display models with icon and name resource ids and feeds a list copy. Three string
 * maps translate short codes to two-letter codes for different sets of countries. The query
 * methods fall back to the default country or to "DE" instead of returning null. Field order
 * matters because some static fields are built from others.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

import android.text.TextUtils;

import de.teldetec.flavor.profile.data.local.AbstractCountries;
import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Countries extends AbstractCountries {

    /**
     * Insertion order sets the order of DEFAULT_COUNTRIES_LIST, so the two inherited entries come
     * first. Spain, Hungary and Italy have no entry here, so getCountryByName resolves their short
     * codes to DEFAULT_COUNTRY.
     */
    public static final LinkedHashMap<String, CountryModel> DEFAULT_COUNTRIES_MAP = new LinkedHashMap<String, CountryModel>() {{
        put(DEFAULT_COUNTRY.getCountry(), DEFAULT_COUNTRY);
        put(SECOND_COUNTRY.getCountry(), SECOND_COUNTRY);
        put(CountryName.BELGIUM, new CountryModel(R.drawable.ic_country_belgium, R.string.country_name_belgium, CountryName.BELGIUM));
        put(CountryName.SWITZERLAND, new CountryModel(R.drawable.ic_country_switzerland, R.string.country_name_switzerland, CountryName.SWITZERLAND));
        put(CountryName.CZECH_REPUBLIC, new CountryModel(R.drawable.ic_country_czech_republic, R.string.country_name_czech_republic, CountryName.CZECH_REPUBLIC));
        put(CountryName.DENMARK, new CountryModel(R.drawable.ic_country_denmark, R.string.country_name_denmark, CountryName.DENMARK));
        put(CountryName.FRANCE, new CountryModel(R.drawable.ic_country_france, R.string.country_name_france, CountryName.FRANCE));
        put(CountryName.LIECHTENSTEIN, new CountryModel(R.drawable.ic_country_liechtenstein, R.string.country_name_liechtenstein, CountryName.LIECHTENSTEIN));
        put(CountryName.LUXEMBOURG, new CountryModel(R.drawable.ic_country_luxembourg, R.string.country_name_luxembourg, CountryName.LUXEMBOURG));
        put(CountryName.NETHERLANDS, new CountryModel(R.drawable.ic_country_netherlands, R.string.country_name_netherlands, CountryName.NETHERLANDS));
        put(CountryName.POLAND, new CountryModel(R.drawable.ic_country_poland, R.string.country_name_poland, CountryName.POLAND));
    }};

    /**
     * Copied once when the class initializes, so it must stay declared after
     * DEFAULT_COUNTRIES_MAP; later puts into the map do not show up here.
     */
    public static final ArrayList<CountryModel> DEFAULT_COUNTRIES_LIST = new ArrayList<>(DEFAULT_COUNTRIES_MAP.values());

    /**
     * Its keys, "D", "A" and "CH", are the only codes isDachArea accepts.
     */
    private final static LinkedHashMap<String, String> DACH_COUNTRY_CODES_MAP = new LinkedHashMap<String, String>() {{
        put(CountryName.GERMANY, CountryName.GERMANY_FULL);
        put(CountryName.AUSTRIA, CountryName.AUSTRIA_FULL);
        put(CountryName.SWITZERLAND, CountryName.SWITZERLAND_FULL);
    }};

    private final static LinkedHashMap<String, String> DEFAULT_COUNTRY_CODES_MAP = new LinkedHashMap<String, String>() {{
        put(CountryName.GERMANY, CountryName.GERMANY_FULL);
        put(CountryName.AUSTRIA, CountryName.AUSTRIA_FULL);
        put(CountryName.BELGIUM, CountryName.BELGIUM_FULL);
        put(CountryName.SWITZERLAND, CountryName.SWITZERLAND_FULL);
        put(CountryName.CZECH_REPUBLIC, CountryName.CZECH_REPUBLIC_FULL);
        put(CountryName.DENMARK, CountryName.DENMARK_FULL);
        put(CountryName.FRANCE, CountryName.FRANCE_FULL);
        put(CountryName.LIECHTENSTEIN, CountryName.LIECHTENSTEIN_FULL);
        put(CountryName.LUXEMBOURG, CountryName.LUXEMBOURG_FULL);
        put(CountryName.NETHERLANDS, CountryName.NETHERLANDS_FULL);
        put(CountryName.POLAND, CountryName.POLAND_FULL);
    }};

    /**
     * Starts as a copy of DEFAULT_COUNTRY_CODES_MAP and then adds "E", "H" and "I" after the
     * copied entries; it relies on that map being declared, and so initialized, above it.
     */
    private final static LinkedHashMap<String, String> FULL_COUNTRY_CODES_MAP = new LinkedHashMap<String, String>(DEFAULT_COUNTRY_CODES_MAP) {{
        put(CountryName.SPAIN, CountryName.SPAIN_FULL);
        put(CountryName.HUNGARY, CountryName.HUNGARY_FULL);
        put(CountryName.ITALY, CountryName.ITALY_FULL);
    }};

    private Countries() {
    }

    /**
     * Keys are short codes, so null, "" and any unmapped key, including a two-letter code such as
     * "DE", all yield DEFAULT_COUNTRY.
     */
    public static CountryModel getCountryByName(String countryName) {
        if (TextUtils.isEmpty(countryName)) {
            return DEFAULT_COUNTRY;
        }

        CountryModel country = DEFAULT_COUNTRIES_MAP.get(countryName);
        if (country == null) {
            return DEFAULT_COUNTRY;
        }

        return country;
    }

    /**
     * Converts a short code to its two-letter form using the widest map, e.g. "H" gives "HU" and
     * "L" gives "LU"; null, "" or an unknown code such as "X" gives "DE".
     */
    public static String getFullCountryCodeByTeldetecCountryCode(String teldetecCode) {
        if (TextUtils.isEmpty(teldetecCode)) {
            return CountryName.GERMANY_FULL;
        }

        String code = FULL_COUNTRY_CODES_MAP.get(teldetecCode);

        if (code == null) {
            return CountryName.GERMANY_FULL;
        }

        return code;
    }

    /**
     * @param teldetecCode Original country code.
     * @return returns true in case of supporting by Teldetec
     * */
    public static boolean isSupportAreaByTeldetec(final String teldetecCode){
        // Uses the smaller map. "E", "H" and "I" return false here, although
        // getFullCountryCodeByTeldetecCountryCode converts them.
        return DEFAULT_COUNTRY_CODES_MAP.containsKey(teldetecCode);
    }

    /**
     * @param isoCode ISO country code.
     * @return returns true in case of supporting by Teldetec (optional - kleinanzeigen)
     * */
    public static boolean isSupportAreaByISO(final String isoCode){
        // Matches against the two-letter values, not the keys: "DE" and "CH" return true, while
        // "D" and "ES" return false.
        return DEFAULT_COUNTRY_CODES_MAP.containsValue(isoCode);
    }

    /**
     * Switzerland's short and two-letter codes are both "CH", so isDachArea("CH") is true, while
     * "DE" and "AT" are false.
     */
    public static boolean isDachArea(final String code) {
        return DACH_COUNTRY_CODES_MAP.containsKey(code);
    }
}
