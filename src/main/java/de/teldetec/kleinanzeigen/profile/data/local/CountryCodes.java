/*
 * Static table of country models with integer codes, keyed by CountryName short codes. It is
 * offered as a map for lookup by key and as a list for lookup by integer code. Unlike Countries,
 * it also has entries for Spain, Hungary and Italy. Lookup by key falls back to
 * DEFAULT_COUNTRY_CODE, while lookup by integer returns null when nothing matches.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

import android.text.TextUtils;

import de.teldetec.flavor.profile.data.local.AbstractCountryCodes;
import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CountryCodes extends AbstractCountryCodes {

    /**
     * Insertion order, with the two inherited entries first, becomes the order of
     * DEFAULT_COUNTRY_CODES_LIST and so decides which entry getCodeByDigitalCode reaches first.
     */
    public static final LinkedHashMap<String, CountryCodeModel> DEFAULT_COUNTRY_CODES_MAP = new LinkedHashMap<String, CountryCodeModel>() {{
        put(DEFAULT_COUNTRY_CODE.getCountry(), DEFAULT_COUNTRY_CODE);
        put(SECOND_COUNTRY_CODE.getCountry(), SECOND_COUNTRY_CODE);
        put(CountryName.BELGIUM, new CountryCodeModel(R.drawable.ic_country_belgium, R.string.country_name_belgium, 32, CountryName.BELGIUM));
        put(CountryName.SWITZERLAND, new CountryCodeModel(R.drawable.ic_country_switzerland, R.string.country_name_switzerland, 41, CountryName.SWITZERLAND));
        put(CountryName.CZECH_REPUBLIC, new CountryCodeModel(R.drawable.ic_country_czech_republic, R.string.country_name_czech_republic, 420, CountryName.CZECH_REPUBLIC));
        put(CountryName.DENMARK, new CountryCodeModel(R.drawable.ic_country_denmark, R.string.country_name_denmark, 45, CountryName.DENMARK));
        put(CountryName.SPAIN, new CountryCodeModel(R.drawable.ic_country_spain, R.string.country_name_spain, 34, CountryName.SPAIN));
        put(CountryName.FRANCE, new CountryCodeModel(R.drawable.ic_country_france, R.string.country_name_france, 33, CountryName.FRANCE));
        put(CountryName.LIECHTENSTEIN, new CountryCodeModel(R.drawable.ic_country_liechtenstein, R.string.country_name_liechtenstein, 423, CountryName.LIECHTENSTEIN));
        put(CountryName.HUNGARY, new CountryCodeModel(R.drawable.ic_country_hungary, R.string.country_name_hungary, 36, CountryName.HUNGARY));
        put(CountryName.ITALY, new CountryCodeModel(R.drawable.ic_country_italy, R.string.country_name_italy, 39, CountryName.ITALY));
        put(CountryName.LUXEMBOURG, new CountryCodeModel(R.drawable.ic_country_luxembourg, R.string.country_name_luxembourg, 352, CountryName.LUXEMBOURG));
        put(CountryName.NETHERLANDS, new CountryCodeModel(R.drawable.ic_country_netherlands, R.string.country_name_netherlands, 31, CountryName.NETHERLANDS));
        put(CountryName.POLAND, new CountryCodeModel(R.drawable.ic_country_poland, R.string.country_name_poland, 48, CountryName.POLAND));
    }};

    /**
     * Copied from the map when the class initializes, so it must stay declared after it.
     */
    public static final ArrayList<CountryCodeModel> DEFAULT_COUNTRY_CODES_LIST = new ArrayList<>(DEFAULT_COUNTRY_CODES_MAP.values());

    private CountryCodes() {}

    /**
     * Keys are short codes, so "E" returns the Spain entry, while "ES", null or "" return
     * DEFAULT_COUNTRY_CODE.
     */
    public static CountryCodeModel getCodeByCountry(String country) {
        if (TextUtils.isEmpty(country)) {
            return DEFAULT_COUNTRY_CODE;
        }

        CountryCodeModel countryCode = DEFAULT_COUNTRY_CODES_MAP.get(country);

        return countryCode == null ? DEFAULT_COUNTRY_CODE : countryCode;
    }

    /**
     * Linear scan in list order that returns the first entry whose code equals the argument, e.g.
     * 420 returns the Czech Republic entry; callers must handle null when no entry matches.
     */
    public static CountryCodeModel getCodeByDigitalCode(int digitalCode) {
        for (int i = 0, count = DEFAULT_COUNTRY_CODES_LIST.size(); i < count; i++) {
            CountryCodeModel countryCode = DEFAULT_COUNTRY_CODES_LIST.get(i);

            if (countryCode.getCode() == digitalCode) {
                return countryCode;
            }
        }

        return null;
    }

}
