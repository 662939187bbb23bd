/*
 * Flattens a saved search from the web service into ContentValues keyed by database column names.
 * Nullable numeric fields become an empty string, while a missing id, radius, deal type or sorting
 * gets a fixed fallback, so every key is always present.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import android.content.ContentValues;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;

import javax.inject.Inject;

public class SavedSearchDbTransformer {

    @Inject
    public SavedSearchDbTransformer() {

    }

    public ContentValues transform(SavedSearch search) {
        ContentValues contentValues = new ContentValues();
        // A missing search id is stored as -1, keeping the column numeric.
        contentValues.put("search_id", search.searchId == null ? -1L : search.searchId.longValue());
        contentValues.put("query", search.search);
        contentValues.put("city_id", search.cityId == null ? "" : String.valueOf(search.cityId));
        contentValues.put("city_name", search.cityName);
        contentValues.put("suburb_id", search.suburbId == null ? "" : String.valueOf(search.suburbId));
        contentValues.put("suburb_name", search.suburbName);
        contentValues.put("zipcode_id", search.zipCodeId == null ? "" : String.valueOf(search.zipCodeId));
        contentValues.put("zipcode", search.zipCodeValue);
        contentValues.put("vtlat", search.vtLat == null ? "" : String.valueOf(search.vtLat));
        contentValues.put("vtlon", search.vtLong == null ? "" : String.valueOf(search.vtLong));
        contentValues.put("category_id", search.categoryId);
        contentValues.put("category", search.categoryName);
        // Only a price equal to FREE, ignoring case, sets the flag to 1; any other value,
        // including null, gives 0.
        contentValues.put("free", "FREE".equalsIgnoreCase(search.price) ? 1 : 0);
        contentValues.put("minprice", search.priceMin == null ? "" : String.valueOf(search.priceMin));
        contentValues.put("maxprice", search.priceMax == null ? "" : String.valueOf(search.priceMax));
        contentValues.put("radius", search.radius == null ? -1 : search.radius);
        // A null or empty deal type falls back to OFWA.
        contentValues.put("ad_type", TextUtils.isEmpty(search.dealType) ? "OFWA" : search.dealType);

        String customerType = "";
        // The null check matters because switching on a null Integer would throw on unboxing. 0
        // maps to private and 1 to commercial; any other value, e.g. 2, stays an empty string.
        if (search.commercial != null) {
            switch (search.commercial) {
                case 0:
                    customerType = "private";
                    break;
                case 1:
                    customerType = "commercial";
                    break;
                default:
                    break;
            }
        }

        contentValues.put("customer_type", customerType);

        // A row without explicit sorting gets distance first, then descending date-time.
        contentValues.put("sorting", TextUtils.isEmpty(search.sorting) ? "distance,datetime_desc" : search.sorting);

        return contentValues;
    }

}
