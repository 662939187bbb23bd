/*
 * Names a database table and the columns of recorded searches. Extending BaseColumns adds the
 * standard _ID and _COUNT column names.
 */
package de.teldetec.kleinanzeigen.search.data.database;

import android.provider.BaseColumns;

public interface LastSearchTableMetaData extends BaseColumns{

    /** Table's name */
    public static final String TABLE_NAME = "lastSearches";

    /** Query, the user is looking for */
    public static final String QUERY = "query";

    /** Type of ad */
    public static final String AD_TYPE = "ad_type";

    /** Category id of the searched category */
    public static final String CATEGORY_ID = "category_id";

    /** Category name of the searched category */
    public static final String CATEGORY = "category";

    /**
     * Each value is the literal column name used in SQL, so changing one string points queries at
     * a different column than existing rows were stored under.
     */
    public static final String CUSTOMER_TYPE = "customer_type";
    public static final String SORTING = "sorting";
    public static final String FREE = "free";
    public static final String ZIPCODE_ID = "zipcode_id";
    public static final String ZIPCODE = "zipcode";
    public static final String RADIUS = "radius";
    public static final String ONLY_ADS_WITH_IMAGES = "only_ads_with_images";
    public static final String MINPRICE = "minprice";
    public static final String MAXPRICE = "maxprice";
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String SUBURB_ID = "suburb_id";
    public static final String SUBURB_NAME = "suburb_name";
    /**
     * Two separate coordinate pairs follow, LAT/LON and VTLAT/VTLON, each stored under its own
     * columns.
     */
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String VTLAT = "vtlat";
    public static final String VTLON = "vtlon";

}
