/*
 * Names the table and columns that hold saved searches: query text, location by name, id,
 * coordinates and radius, price bounds, category, sorting and filters. BaseColumns adds _ID and
 * _COUNT.
 */
package de.teldetec.kleinanzeigen.data.persistence.model.metadata;

import android.provider.BaseColumns;

public interface SavedSearchTableMetaData extends BaseColumns
{

    /**
     * Interface fields are implicitly public, static and final, so these modifiers change nothing.
     */
    public static final String TABLE_NAME = "savedSearches";

    public static final String QUERY = "query";

    public static final String CITY_NAME = "city_name";
    public static final String SUBURB_NAME = "suburb_name";
    public static final String CITY_ID = "city_id";
    public static final String SUBURB_ID = "suburb_id";
    public static final String VTLAT = "vtlat";
    public static final String VTLON = "vtlon";
    public static final String RADIUS = "radius";
    public static final String SORTING = "sorting";
    public static final String ZIPCODE = "zipcode";
    public static final String MINPRICE = "minprice";
    public static final String MAXPRICE = "maxprice";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_ID = "category_id";
    public static final String SEARCH_ID = "search_id";
    public static final String FREE = "free";
    public static final String AD_TYPE = "ad_type";
    /**
     * Unlike the other column names, this one is camelCase, so any string literal must match that
     * spelling.
     */
    public static final String LOCATION_TEXT = "locationText";
    public static final String CUSTOMER_TYPE = "customer_type";
    public static final String ZIPCODE_ID = "zipcode_id";

}
