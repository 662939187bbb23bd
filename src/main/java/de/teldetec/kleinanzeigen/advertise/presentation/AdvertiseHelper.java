/*
 * Chooses the placeholder text for the ad description field from a category id. A fixed, read-only
 * table is built once when the class loads. It maps category id strings to one of three string
 * resources. The public method looks the id up, falls back to the general placeholder resource,
 * and resolves the chosen resource through the given Context.
 */
package de.teldetec.kleinanzeigen.advertise.presentation;

import android.content.Context;

import de.teldetec.kleinanzeigen.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdvertiseHelper {

    /**
     * Keys are category ids as strings and values are string resource ids. A lookup must use
     * exactly the same text: "221" matches, but " 221" or "0221" fall through to the default.
     */
    private static final Map<String, Integer> CAT_IDS_AND_PLACEHOLDER_TEXTS;

    static {
        Map<String, Integer> placeholderTexts = new HashMap<>();
        placeholderTexts.put("221", R.string.advertise_description_placeholder_acquaintance_1);
        placeholderTexts.put("220", R.string.advertise_description_placeholder_acquaintance_1);
        placeholderTexts.put("223", R.string.advertise_description_placeholder_acquaintance_1);
        placeholderTexts.put("222", R.string.advertise_description_placeholder_acquaintance_1);
        placeholderTexts.put("1658", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("728", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1656", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1657", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("14182", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1659", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1660", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1688", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1689", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("290", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("1661", R.string.advertise_description_placeholder_acquaintance_2);
        placeholderTexts.put("15194", R.string.advertise_description_placeholder_acquaintance_3);
        placeholderTexts.put("1684", R.string.advertise_description_placeholder_acquaintance_3);
        placeholderTexts.put("24471", R.string.advertise_description_placeholder_acquaintance_3);

        // The unmodifiable view keeps callers from changing the shared static table. The backing
        // HashMap is referenced nowhere else.
        CAT_IDS_AND_PLACEHOLDER_TEXTS = Collections.unmodifiableMap(placeholderTexts);
    }

    /**
     * Always supplies the general description placeholder as the fallback resource.
     */
    public static String getPlaceholderText(String glbCatId, Context context) {
        return getPlaceholderText(glbCatId, R.string.advertise_description_placeholder, context);
    }

    /**
     * Worked example: "1658" maps to the acquaintance_2 resource. "999" is not a key, so get
     * returns null and defaultId is used. A null glbCatId is also simply not found, because
     * HashMap allows null in get.
     */
    private static String getPlaceholderText(String glbCatId, int defaultId, Context context) {
        Integer text = CAT_IDS_AND_PLACEHOLDER_TEXTS.get(glbCatId);
        int placeholderTextId = (text != null) ? text : defaultId;
        return context.getString(placeholderTextId);
    }

}
