/*
 * Builds a pipe-delimited signature of the stored search settings: keyword, radius, a price range
 * or a free-only marker, and the sort type.
 */
package de.teldetec.kleinanzeigen.util;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

public class SearchHelper {

    private SearchHelper() {}

    /**
     * Keyword "bike", radius 10 and prices 0 to 100 give "|bike|10|0-100|" followed by the sort
     * name and a closing pipe; an empty keyword leaves "||". getSorting must be a valid index into
     * SORTING_TYPES.
     */
    public static String getSearchParameters(PreferenceHelper prefHelper) {
        StringBuilder builder = new StringBuilder();
        builder.append("|");
        String lastSearchText = prefHelper.getLastKeyword();
        if (!TextUtils.isEmpty(lastSearchText)) {
            builder.append(lastSearchText);
        }
        builder.append("|");
        builder.append(prefHelper.getRadius());
        builder.append("|");
        if (prefHelper.isOnlyFreeAds()) {
            builder.append("free");
            builder.append("|");
        } else {
            builder.append(prefHelper.getMinPrice());
            builder.append("-");
            builder.append(prefHelper.getMaxPrice());
            builder.append("|");
        }
        builder.append(SavedSearchModel.SORTING_TYPES[prefHelper.getSorting()]);
        builder.append("|");
        return builder.toString();
    }

}
