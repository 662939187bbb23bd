/*
 * Holds one saved search and converts it between the forms the app uses: a web service SavedSearch
 * entity, a row of the saved searches table (read from a Cursor, written as ContentValues), a
 * Parcel, and a Builder. The SavedSearch and Cursor constructors end with setBaseValues, which
 * swaps null or empty text fields for empty strings or for the sort, ad-type and customer-type
 * defaults; the Builder and Parcel constructors skip it. Several outputs are derived rather than
 * copied: location text from the city fields, the free flag from price and freeOnly, and the
 * radius parsed lazily from its stored text. Public arrays and maps translate sort, ad-type and
 * customer-type values to list positions and back.
 */
package de.teldetec.kleinanzeigen.data.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.persistence.model.metadata.SavedSearchTableMetaData;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Ids, coordinates and prices are kept as text and parsed on demand, with -1 as the fallback for
 * text that cannot be parsed. equals and hashCode leave out dbId, searchId and locationText.
 */
public class SavedSearchModel implements Parcelable {

    private static final String EMPTY = "";

    private static final String SORTING_DISTANCE = "distance,datetime_desc";
    public static final String SORTING_DATE = "datetime_desc";
    private static final String SORTING_PRICE_DESC = "price_desc";
    private static final String SORTING_PRICE_ASC = "price_asc";

    /**
     * Used when a search has no sort; setBaseValues also falls back to it for an empty sorting.
     */
    public static final String SORTING_DEFAULT = SORTING_DISTANCE;

    /**
     * Positions of the sort values in SORTING_TYPES; SORTING_MAP maps each value back to its
     * position.
     */
    public static final int SORTING_DISTANCE_POS = 0;
    public static final int SORTING_DATE_POS = 1;
    public static final int SORTING_PRICE_DESC_POS = 2;
    public static final int SORTING_PRICE_ASC_POS = 3;

    /**
     * Indexed by the SORTING_*_POS constants, so SORTING_TYPES[SORTING_PRICE_DESC_POS] is the
     * price_desc value.
     */
    public static final String[] SORTING_TYPES = {SORTING_DISTANCE, SORTING_DATE, SORTING_PRICE_DESC, SORTING_PRICE_ASC};

    /**
     * Inverse of SORTING_TYPES, filled in the static block and unmodifiable; for example price_asc
     * maps to 3.
     */
    public static final Map<String, Integer> SORTING_MAP;

    /**
     * Maps an ad-type value to its index in AD_TYPE_VALUES, for example WA to 2; unmodifiable.
     */
    public static final Map<String, Integer> AD_TYPE_MAP;

    /**
     * Maps a customer-type value to its index in CUSTOMER_TYPE_VALUES, for example commercial to
     * 2; unmodifiable.
     */
    public static final Map<String, Integer> CUSTOMER_TYPE_MAP;

    private static final String AD_TYPE_ALL = "OFWA";
    private static final String AD_TYPE_OFFER = "OF";
    private static final String AD_TYPE_WANTED = "WA";

    /**
     * setBaseValues puts this value in place of an empty ad type.
     */
    public static final String AD_TYPE_DEFAULT = AD_TYPE_ALL;

    /**
     * Indexed by the AD_TYPE_*_POS constants, so AD_TYPE_VALUES[1] is the offer value.
     */
    public static final String[] AD_TYPE_VALUES = {AD_TYPE_ALL, AD_TYPE_OFFER, AD_TYPE_WANTED};

    public static final int AD_TYPE_ALL_POS = 0;
    private static final int AD_TYPE_OFFER_POS = 1;
    private static final int AD_TYPE_WANTED_POS = 2;

    private static final String CUSTOMER_TYPE_ALL = "";
    public static final String CUSTOMER_TYPE_PRIVATE = "private";
    public static final String CUSTOMER_TYPE_COMMERCIAL = "commercial";

    public static final String CUSTOMER_TYPE_DEFAULT = CUSTOMER_TYPE_ALL;

    /**
     * Indexed by the CUSTOMER_TYPE_*_POS constants; isCustomerPrivate and isCustomerCommercial
     * compare against the last two entries ignoring case.
     */
    public static final String[] CUSTOMER_TYPE_VALUES = {CUSTOMER_TYPE_ALL, CUSTOMER_TYPE_PRIVATE, CUSTOMER_TYPE_COMMERCIAL};

    public static final int CUSTOMER_TYPE_ALL_POS = 0;
    private static final int CUSTOMER_TYPE_PRIVATE_POS = 1;
    private static final int CUSTOMER_TYPE_COMMERCIAL_POS = 2;

    /**
     * Compared case-insensitively with a price, so FREE, free or Free all mark a search as free
     * only.
     */
    public static final String PRICE_LABEL_FREE = "FREE";

    public static final int ALL_ADS_RADIUS = 999999999;

    /**
     * Table row id; -1 until read from a Cursor or a Parcel. asContentValues does not write it and
     * equals ignores it.
     */
    private long dbId = -1;
    /**
     * 1 for a free-only search, otherwise 0; isFreeOnly also counts a price equal to FREE.
     */
    private int freeOnly = 0;
    private long searchId = -1;
    private String query = "";
    /**
     * Free text location, returned by getLocationText only when cityName is empty.
     */
    private String locationText = "";
    private String cityId = "";
    private String cityName = "";
    private String suburbId = "";
    private String suburbName = "";
    private String zipcodeId = "";
    private String zipcode = "";
    /**
     * Coordinates kept as text; getLocationData converts them with Integer.valueOf.
     */
    private String vtlat = "";
    private String vtlon = "";
    private String categoryid = "";
    private String categoryname = "";
    /**
     * Set only through the Builder; it is not written to the table or the Parcel, and only
     * isFreeOnly and getFreeOnly read it.
     */
    private String price = "";
    private String minprice = "";
    private String maxprice = "";
    /**
     * -1 means not yet known; getRadius then parses radiusString and stores the result here.
     */
    private int radius = -1;
    /**
     * Radius text read from the table; the other constructors leave it empty.
     */
    private String radiusString = "";
    private String adType = AD_TYPE_ALL;
    private String customerType = CUSTOMER_TYPE_ALL;
    /**
     * Read and written only by the Parcel code here, so it stays -1 otherwise; the SavedSearch
     * constructor turns the entity's commercial flag into customerType instead.
     */
    private int commercial = -1;
    private String sorting = SORTING_DEFAULT;
    /**
     * No initializer, so it stays null until set, unless setBaseValues runs.
     */
    private String name;

    static {

        // Each map is filled from the same constants as the matching array, so looking a value up
        // and indexing the array with the result gives the value back.
        final Map<String, Integer> sortingMap = new HashMap<>(4);

        sortingMap.put(SORTING_DISTANCE, SORTING_DISTANCE_POS);
        sortingMap.put(SORTING_DATE, SORTING_DATE_POS);
        sortingMap.put(SORTING_PRICE_DESC, SORTING_PRICE_DESC_POS);
        sortingMap.put(SORTING_PRICE_ASC, SORTING_PRICE_ASC_POS);

        SORTING_MAP = Collections.unmodifiableMap(sortingMap);

        final Map<String, Integer> adTypeMap = new HashMap<>(3);

        adTypeMap.put(AD_TYPE_ALL, AD_TYPE_ALL_POS);
        adTypeMap.put(AD_TYPE_WANTED, AD_TYPE_WANTED_POS);
        adTypeMap.put(AD_TYPE_OFFER, AD_TYPE_OFFER_POS);

        AD_TYPE_MAP = Collections.unmodifiableMap(adTypeMap);

        final Map<String, Integer> customerTypeMap = new HashMap<>(3);

        customerTypeMap.put(CUSTOMER_TYPE_ALL, CUSTOMER_TYPE_ALL_POS);
        customerTypeMap.put(CUSTOMER_TYPE_PRIVATE, CUSTOMER_TYPE_PRIVATE_POS);
        customerTypeMap.put(CUSTOMER_TYPE_COMMERCIAL, CUSTOMER_TYPE_COMMERCIAL_POS);

        CUSTOMER_TYPE_MAP = Collections.unmodifiableMap(customerTypeMap);
    }

    /**
     * Leaves the fields at their initializers: empty strings, -1 ids and radius, the default ad
     * type, customer type and sort, and a null name.
     */
    public SavedSearchModel() { }

    /**
     * Copies the builder without calling setBaseValues, so any string not set on the builder stays
     * null, and radius is 0 unless radius(...) was called. locationText is set to null, so
     * getLocationText returns null when cityName is empty; radiusString stays empty and commercial
     * stays -1.
     */
    private SavedSearchModel(Builder builder) {
        this.dbId = builder.dbId;
        this.freeOnly = builder.freeOnly;
        this.searchId = builder.searchId;
        this.query = builder.query;
        this.locationText = null;
        this.setCityId(builder.cityId);
        this.cityName = builder.cityName;
        this.suburbId = builder.suburbId;
        this.suburbName = builder.suburbName;
        this.zipcodeId = builder.zipcodeId;
        this.zipcode = builder.zipcode;
        this.vtlat = builder.vtlat;
        this.vtlon = builder.vtlon;
        this.categoryid = builder.categoryid;
        this.categoryname = builder.categoryname;
        this.price = builder.price;
        this.minprice = builder.minprice;
        this.maxprice = builder.maxprice;
        this.radius = builder.radius;
        this.adType = builder.adType;
        this.customerType = builder.customerType;
        this.sorting = builder.sorting;
        this.name = builder.name;
    }

    /**
     * Creates a {@link SavedSearchModel} from a {@link SavedSearch} object
     */
    public SavedSearchModel(final SavedSearch savedSearch) {

        this.searchId = savedSearch.searchId;
        this.query = savedSearch.search;
        // Nullable numeric ids and coordinates become their text form, or an empty string when
        // absent; getCityId and the other id getters parse them back.
        this.cityId = savedSearch.cityId == null ? "" : String.valueOf(savedSearch.cityId);
        this.cityName = savedSearch.cityName;
        this.suburbId = savedSearch.suburbId == null ? "" : String.valueOf(savedSearch.suburbId);
        this.suburbName = savedSearch.suburbName;
        this.zipcodeId = savedSearch.zipCodeId == null ? "" : String.valueOf(savedSearch.zipCodeId);
        this.zipcode = savedSearch.zipCodeValue;
        this.vtlat = savedSearch.vtLat == null ? "" : String.valueOf(savedSearch.vtLat);
        this.vtlon = savedSearch.vtLong == null ? "" : String.valueOf(savedSearch.vtLong);
        this.categoryid = savedSearch.categoryId;
        this.categoryname = savedSearch.categoryName;
        // The price label is folded into freeOnly and not kept in price: a price of free or FREE
        // gives 1, anything else, null included, gives 0.
        this.freeOnly = PRICE_LABEL_FREE.equalsIgnoreCase(savedSearch.price) ? 1 : 0;
        this.minprice = savedSearch.priceMin == null ? "" : String.valueOf(savedSearch.priceMin);
        this.maxprice = savedSearch.priceMax == null ? "" : String.valueOf(savedSearch.priceMax);
        // An absent radius becomes -1; since radiusString is empty here, getRadius then fails to
        // parse and reports 50.
        this.radius = savedSearch.radius != null ? savedSearch.radius : -1;
        this.adType = savedSearch.dealType;

        // A null flag keeps the customer-type default; 0 gives private, 1 gives commercial and any
        // other number the all value.
        if (savedSearch.commercial != null) {
            switch (savedSearch.commercial) {
                case 0:
                    this.customerType = CUSTOMER_TYPE_PRIVATE;
                    break;
                case 1:
                    this.customerType = CUSTOMER_TYPE_COMMERCIAL;
                    break;
                default:
                    this.customerType = CUSTOMER_TYPE_ALL;
                    break;
            }
        }

        this.sorting = savedSearch.sorting;
        this.name = savedSearch.name;

        // Runs last so that nulls copied from the entity, such as a missing query or sort, become
        // empty strings or defaults.
        setBaseValues();
    }

    /**
     * Creates a {@link SavedSearchModel} from a row of the saved searches table. The radius column
     * is text, so it goes to radiusString and getRadius() parses it.
     */
    public SavedSearchModel(final Cursor cursor) {

        // Columns are looked up by name, so their order in the cursor does not matter; the names
        // are the ones asContentValues writes, plus the row id.
        this.dbId = cursor.getLong(cursor.getColumnIndex(SavedSearchTableMetaData._ID));
        this.searchId = cursor.getLong(cursor.getColumnIndex(SavedSearchTableMetaData.SEARCH_ID));
        this.query = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.QUERY));
        this.locationText = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.LOCATION_TEXT));
        this.cityId = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.CITY_ID));
        this.cityName = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.CITY_NAME));
        this.suburbId = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.SUBURB_ID));
        this.suburbName = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.SUBURB_NAME));
        this.zipcodeId = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.ZIPCODE_ID));
        this.zipcode = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.ZIPCODE));
        this.vtlat = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.VTLAT));
        this.vtlon = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.VTLON));
        this.categoryid = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.CATEGORY_ID));
        this.categoryname = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.CATEGORY));
        // asContentValues stores this column as 0 or 1 through getFreeOnly.
        this.freeOnly = cursor.getInt(cursor.getColumnIndex(SavedSearchTableMetaData.FREE));
        this.minprice = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.MINPRICE));
        this.maxprice = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.MAXPRICE));
        // radius stays -1 here, so the first getRadius call parses this text; for example "25"
        // gives 25.
        this.radiusString = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.RADIUS));
        this.adType = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.AD_TYPE));
        this.customerType = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.CUSTOMER_TYPE));
        this.sorting = cursor.getString(cursor.getColumnIndex(SavedSearchTableMetaData.SORTING));

        // Replaces null or empty columns with empty strings or defaults; name is not read from the
        // table, so it becomes an empty string.
        setBaseValues();
    }

    /**
     * The row of the saved searches table for this search, in the columns the Cursor constructor
     * reads.
     */
    public ContentValues asContentValues() {

        // The row id and name are not put, so they do not reach the table through this method.
        final ContentValues values = new ContentValues();
        values.put(SavedSearchTableMetaData.SEARCH_ID, searchId);
        values.put(SavedSearchTableMetaData.QUERY, query);
        // Stores the derived text, so when a city name is set the column gets the
        // GeoInformationItemModel text rather than the stored locationText.
        values.put(SavedSearchTableMetaData.LOCATION_TEXT, getLocationText());
        values.put(SavedSearchTableMetaData.CITY_ID, cityId);
        values.put(SavedSearchTableMetaData.CITY_NAME, cityName);
        values.put(SavedSearchTableMetaData.SUBURB_ID, suburbId);
        values.put(SavedSearchTableMetaData.SUBURB_NAME, suburbName);
        values.put(SavedSearchTableMetaData.ZIPCODE_ID, zipcodeId);
        values.put(SavedSearchTableMetaData.ZIPCODE, zipcode);
        values.put(SavedSearchTableMetaData.VTLAT, vtlat);
        values.put(SavedSearchTableMetaData.VTLON, vtlon);
        values.put(SavedSearchTableMetaData.CATEGORY_ID, categoryid);
        values.put(SavedSearchTableMetaData.CATEGORY, categoryname);
        // Writes 1 when freeOnly is 1 or price equals FREE, so the free flag survives although
        // price has no column.
        values.put(SavedSearchTableMetaData.FREE, getFreeOnly());
        values.put(SavedSearchTableMetaData.MINPRICE, minprice);
        values.put(SavedSearchTableMetaData.MAXPRICE, maxprice);
        // Radius is stored as text; getRadius may parse and cache radiusString first, and text
        // that cannot be parsed is written as 50.
        values.put(SavedSearchTableMetaData.RADIUS, String.valueOf(getRadius()));
        values.put(SavedSearchTableMetaData.AD_TYPE, adType);
        values.put(SavedSearchTableMetaData.CUSTOMER_TYPE, customerType);
        values.put(SavedSearchTableMetaData.SORTING, sorting);
        return values;
    }

    /**
     * Normalizes after the SavedSearch and Cursor constructors: each null or empty text field
     * becomes an empty string, except adType, customerType and sorting, which take their defaults.
     * For example a null sorting becomes SORTING_DEFAULT. price and radiusString are left as they
     * are.
     */
    private void setBaseValues() {

        if (TextUtils.isEmpty(query)) {
            query = EMPTY;
        }

        if (TextUtils.isEmpty(locationText)) {
            locationText = EMPTY;
        }

        if (TextUtils.isEmpty(cityId)) {
            cityId = EMPTY;
        }

        if (TextUtils.isEmpty(cityName)) {
            cityName = EMPTY;
        }

        if (TextUtils.isEmpty(suburbId)) {
            suburbId = EMPTY;
        }

        if (TextUtils.isEmpty(suburbName)) {
            suburbName = EMPTY;
        }

        if (TextUtils.isEmpty(zipcodeId)) {
            zipcodeId = EMPTY;
        }

        if (TextUtils.isEmpty(zipcode)) {
            zipcode = EMPTY;
        }

        if (TextUtils.isEmpty(vtlat)) {
            vtlat = EMPTY;
        }

        if (TextUtils.isEmpty(vtlon)) {
            vtlon = EMPTY;
        }

        if (TextUtils.isEmpty(categoryid)) {
            categoryid = EMPTY;
        }

        if (TextUtils.isEmpty(categoryname)) {
            categoryname = EMPTY;
        }

        if (TextUtils.isEmpty(minprice)) {
            minprice = EMPTY;
        }

        if (TextUtils.isEmpty(maxprice)) {
            maxprice = EMPTY;
        }

        if (TextUtils.isEmpty(adType)) {
            adType = AD_TYPE_DEFAULT;
        }

        if (TextUtils.isEmpty(customerType)) {
            customerType = CUSTOMER_TYPE_DEFAULT;
        }

        if (TextUtils.isEmpty(sorting)) {
            sorting = SORTING_DEFAULT;
        }

        if (TextUtils.isEmpty(name)) {
            name = EMPTY;
        }
    }

    /**
     * With a city name, the text is built from city, suburb and zip code through
     * GeoInformationItemModel.toString; without one, the stored locationText is returned as it is,
     * which is null for a model from the Builder.
     */
    public String getLocationText() {

        if (!TextUtils.isEmpty(cityName)) {

            final GeoInformationItemModel geoInformationItemModel = new GeoInformationItemModel();
            geoInformationItemModel.setCityName(cityName);
            geoInformationItemModel.setSubUrb(suburbName);
            geoInformationItemModel.setZipCode(zipcode);
            return geoInformationItemModel.toString();
        }

        return locationText;
    }

    /**
     * Copies the location into a new GeoInformationItemModel. Each id and coordinate is null when
     * empty or null, otherwise it goes through Integer.valueOf, which throws NumberFormatException
     * for text that is not a whole number, such as 1.5 or abc.
     */
    public GeoInformationItemModel getLocationData() {

        final GeoInformationItemModel geoInformationItemModel = new GeoInformationItemModel();

        geoInformationItemModel.setLocationText(locationText);
        geoInformationItemModel.setCityId(TextUtils.isEmpty(cityId) ? null : Integer.valueOf(cityId));
        geoInformationItemModel.setCityName(cityName);
        geoInformationItemModel.setSubUrb(suburbName);
        geoInformationItemModel.setSubUrbId(TextUtils.isEmpty(suburbId) ? null : Integer.valueOf(suburbId));
        geoInformationItemModel.setZipCode(zipcode);
        geoInformationItemModel.setZipCodeId(TextUtils.isEmpty(zipcodeId) ? null : Integer.valueOf(zipcodeId));
        geoInformationItemModel.setVtLat(TextUtils.isEmpty(vtlat) ? null : Integer.valueOf(vtlat));
        geoInformationItemModel.setVtLong(TextUtils.isEmpty(vtlon) ? null : Integer.valueOf(vtlon));

        return geoInformationItemModel;
    }

    public long getDbId() {
        return dbId;
    }

    public long getSearchId() {
        return searchId;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Parses the stored text and returns -1 with a logged warning when it is empty, null or not a
     * number; for example "1234" gives 1234 and "" gives -1.
     */
    public long getCityId() {

        try {
            return Long.parseLong(cityId);
        } catch (NumberFormatException e) {
            Timber.w("City id cannot be parsed:\n" + e.getMessage());
        }

        return -1;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Same parsing and -1 fallback as getCityId.
     */
    public long getSuburbId() {

        try {
            return Long.parseLong(suburbId);
        } catch (NumberFormatException e) {
            Timber.w("Suburb id cannot be parsed:\n" + e.getMessage());
        }

        return -1;
    }

    public String getSuburbName() {
        return suburbName;
    }

    /**
     * Same parsing and -1 fallback as getCityId.
     */
    public long getZipcodeId() {

        try {
            return Long.parseLong(zipcodeId);
        } catch (NumberFormatException e) {
            Timber.w("Zipcode id cannot be parsed:\n" + e.getMessage());
        }

        return -1;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getVtlat() {
        return vtlat;
    }

    public String getVtlon() {
        return vtlon;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    /**
     * True when the builder price equals FREE ignoring case or freeOnly is 1; getFreeOnly gives
     * the same answer as 1 or 0 for storage.
     */
    public boolean isFreeOnly() {
        return PRICE_LABEL_FREE.equalsIgnoreCase(price) || freeOnly == 1;
    }

    private int getFreeOnly() {
        return (PRICE_LABEL_FREE.equalsIgnoreCase(price) || freeOnly == 1) ? 1 : 0;
    }

    /**
     * Catches any exception, not only NumberFormatException, so a null minprice from the Builder
     * also yields -1; for example "12.5" gives 12.5 and "" gives -1.
     */
    public double getMinpriceDouble() {
        try {
            return Double.parseDouble(minprice);
        } catch (Exception e) {
            Timber.w("Min price cannot be parsed:\n" + e.getMessage());
        }

        return -1;
    }

    /**
     * Same parsing and -1 fallback as getMinpriceDouble.
     */
    public double getMaxpriceDouble() {
        try {
            return Double.parseDouble(maxprice);
        } catch (Exception e) {
            Timber.w("Max price cannot be parsed:\n" + e.getMessage());
        }

        return -1;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    /**
     * Parses radiusString the first time radius is -1 and keeps the result in radius, which equals
     * and hashCode read. If parsing fails for empty, null or non-numeric text, it logs and returns
     * 50 without storing it, so the next call tries again. A radius that is already set, including
     * 0 from a Builder, is returned unchanged.
     */
    public int getRadius() {

        if (radius == -1) {

            try {
                radius = Integer.parseInt(radiusString);
            } catch (NumberFormatException e) {
                Timber.e("Cannot parse radiusString = " + radiusString + ". Exception: " + e.getMessage());
                return 50;
            }
        }
        return radius;
    }

    public String getAdType() {
        return adType;
    }

    public String getCustomerType() {
        return customerType;
    }

    /**
     * Compares ignoring case, so PRIVATE also counts; the all value matches neither this nor
     * isCustomerCommercial.
     */
    public boolean isCustomerPrivate() {
        return CUSTOMER_TYPE_PRIVATE.equalsIgnoreCase(customerType);
    }

    public boolean isCustomerCommercial() {
        return CUSTOMER_TYPE_COMMERCIAL.equalsIgnoreCase(customerType);
    }

    public String getSorting() {
        return sorting;
    }

    /**
     * Takes the id as text; if it is not a number, the warning is logged and the previous id is
     * kept.
     */
    public void setSearchId(String savedSearchId) {
        try {
            this.searchId = Long.parseLong(savedSearchId);
        } catch (NumberFormatException e) {
            Timber.w("Search id could not be parsed. Message: %s", e.getMessage());
        }
    }

    /**
     * Stores the text without parsing; getCityId parses it on each call.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates an instance of {@link SavedSearchModel} from a {@link Parcel}
     */
    private SavedSearchModel(Parcel in) {

        // Reads in exactly the order writeToParcel writes; changing one side without the other
        // shifts every later field. price and radiusString are not in the parcel, so they keep
        // their empty initial values.
        this.dbId = in.readLong();
        this.searchId = in.readLong();
        this.query = in.readString();
        this.locationText = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.suburbId = in.readString();
        this.suburbName = in.readString();
        this.zipcodeId = in.readString();
        this.zipcode = in.readString();
        this.vtlat = in.readString();
        this.vtlon = in.readString();
        this.categoryid = in.readString();
        this.categoryname = in.readString();
        this.freeOnly = in.readInt();
        this.minprice = in.readString();
        this.maxprice = in.readString();
        this.radius = in.readInt();
        this.adType = in.readString();
        this.customerType = in.readString();
        this.commercial = in.readInt();
        this.sorting = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes derived values where the getters derive them: location text from the city fields,
        // the free flag folded with price, and the parsed radius. A copy read back can therefore
        // be unequal to its source, for example when the source had price FREE with freeOnly 0.
        dest.writeLong(getDbId());
        dest.writeLong(getSearchId());
        dest.writeString(getQuery());
        dest.writeString(getLocationText());
        dest.writeString(cityId);
        dest.writeString(getCityName());
        dest.writeString(suburbId);
        dest.writeString(getSuburbName());
        dest.writeString(zipcodeId);
        dest.writeString(getZipcode());
        dest.writeString(getVtlat());
        dest.writeString(getVtlon());
        dest.writeString(getCategoryid());
        dest.writeString(getCategoryname());
        dest.writeInt(getFreeOnly());
        dest.writeString(getMinprice());
        dest.writeString(getMaxprice());
        // getRadius may store the parsed radius in this object before it is written.
        dest.writeInt(getRadius());
        dest.writeString(getAdType());
        dest.writeString(getCustomerType());
        dest.writeInt(commercial);
        dest.writeString(getSorting());
        dest.writeString(getName());
    }

    /**
     * This field is needed for Android to be able to create new objects, individually or as arrays
     */
    public static final Parcelable.Creator<SavedSearchModel> CREATOR = new Parcelable.Creator<SavedSearchModel>() {

        @Override
        public SavedSearchModel createFromParcel(Parcel source) {
            // Delegates to the private Parcel constructor.
            return new SavedSearchModel(source);
        }

        @Override
        public SavedSearchModel[] newArray(int size) {
            return new SavedSearchModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {

        // Compares every field except dbId, searchId and locationText, so two rows of the same
        // search with different ids are equal. radius and radiusString are compared raw, so a
        // model whose getRadius has cached a value can differ from one that has not yet.
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final SavedSearchModel that = (SavedSearchModel) o;

        if (freeOnly != that.freeOnly) return false;
        if (radius != that.radius) return false;
        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) return false;
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) return false;
        if (suburbId != null ? !suburbId.equals(that.suburbId) : that.suburbId != null) return false;
        if (suburbName != null ? !suburbName.equals(that.suburbName) : that.suburbName != null) return false;
        if (zipcodeId != null ? !zipcodeId.equals(that.zipcodeId) : that.zipcodeId != null) return false;
        if (zipcode != null ? !zipcode.equals(that.zipcode) : that.zipcode != null) return false;
        if (vtlat != null ? !vtlat.equals(that.vtlat) : that.vtlat != null) return false;
        if (vtlon != null ? !vtlon.equals(that.vtlon) : that.vtlon != null) return false;
        if (categoryid != null ? !categoryid.equals(that.categoryid) : that.categoryid != null) return false;
        if (categoryname != null ? !categoryname.equals(that.categoryname) : that.categoryname != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (minprice != null ? !minprice.equals(that.minprice) : that.minprice != null) return false;
        if (maxprice != null ? !maxprice.equals(that.maxprice) : that.maxprice != null) return false;
        if (radiusString != null ? !radiusString.equals(that.radiusString) : that.radiusString != null) return false;
        if (adType != null ? !adType.equals(that.adType) : that.adType != null) return false;
        if (customerType != null ? !customerType.equals(that.customerType) : that.customerType != null) return false;
        if (commercial != that.commercial) return false;
        if (sorting != null ? !sorting.equals(that.sorting) : that.sorting != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, each null string counting as 0, with multiply-by-31
        // chaining, so equal models give equal hashes; the hash changes when getRadius first
        // caches a radius.
        int result = freeOnly;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + (suburbId != null ? suburbId.hashCode() : 0);
        result = 31 * result + (suburbName != null ? suburbName.hashCode() : 0);
        result = 31 * result + (zipcodeId != null ? zipcodeId.hashCode() : 0);
        result = 31 * result + (zipcode != null ? zipcode.hashCode() : 0);
        result = 31 * result + (vtlat != null ? vtlat.hashCode() : 0);
        result = 31 * result + (vtlon != null ? vtlon.hashCode() : 0);
        result = 31 * result + (categoryid != null ? categoryid.hashCode() : 0);
        result = 31 * result + (categoryname != null ? categoryname.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (minprice != null ? minprice.hashCode() : 0);
        result = 31 * result + (maxprice != null ? maxprice.hashCode() : 0);
        result = 31 * result + radius;
        result = 31 * result + (radiusString != null ? radiusString.hashCode() : 0);
        result = 31 * result + (adType != null ? adType.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        result = 31 * result + commercial;
        result = 31 * result + (sorting != null ? sorting.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields that equals compares, for logging; dbId, searchId and locationText are
        // left out.
        return "SavedSearchModel{" +
                "freeOnly=" + freeOnly +
                ", query='" + query + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", suburbId='" + suburbId + '\'' +
                ", suburbName='" + suburbName + '\'' +
                ", zipcodeId='" + zipcodeId + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", vtlat='" + vtlat + '\'' +
                ", vtlon='" + vtlon + '\'' +
                ", categoryid='" + categoryid + '\'' +
                ", categoryname='" + categoryname + '\'' +
                ", price='" + price + '\'' +
                ", minprice='" + minprice + '\'' +
                ", maxprice='" + maxprice + '\'' +
                ", radius=" + radius +
                ", radiusString='" + radiusString + '\'' +
                ", adType='" + adType + '\'' +
                ", customerType='" + customerType + '\'' +
                ", commercial=" + commercial +
                ", sorting='" + sorting + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Builder class for saved search model.
     */
    public final static class Builder {

        /**
         * Ids start at -1 and freeOnly at 0 as in the model, while every string starts null and
         * radius at 0; build() passes them through without applying defaults.
         */
        private long dbId = -1;
        private long searchId = -1;
        private int freeOnly = 0;
        private String query;
        private String cityId;
        private String cityName;
        private String suburbId;
        private String suburbName;
        private String zipcodeId;
        private String zipcode;
        private String vtlat;
        private String vtlon;
        private String categoryid;
        private String categoryname;
        private String price;
        private String minprice;
        private String maxprice;
        private String adType;
        private String customerType;
        private int radius;
        private String sorting;
        private String name;

        public Builder freeOnly(final boolean freeOnly) {

            // Stored as 1 or 0, the form the model and the table use.
            this.freeOnly = freeOnly ? 1 : 0;

            return this;
        }

        public Builder searchId(final long searchId) {

            this.searchId = searchId;

            return this;
        }

        public Builder query(final String query) {

            this.query = query;

            return this;
        }

        public Builder cityId(final String cityId) {

            this.cityId = cityId;

            return this;
        }

        public Builder cityName(final String cityName) {

            this.cityName = cityName;

            return this;
        }

        public Builder suburbId(final String suburbId) {

            this.suburbId = suburbId;

            return this;
        }

        public Builder suburbName(final String suburbName) {

            this.suburbName = suburbName;

            return this;
        }

        public Builder zipcodeId(final String zipcodeId) {

            this.zipcodeId = zipcodeId;

            return this;
        }

        public Builder zipcode(final String zipcode) {

            this.zipcode = zipcode;

            return this;
        }

        public Builder vtlat(final String vtlat) {

            this.vtlat = vtlat;

            return this;
        }

        public Builder vtlon(final String vtlon) {

            this.vtlon = vtlon;

            return this;
        }

        public Builder categoryid(final String categoryId) {

            this.categoryid = categoryId;

            return this;
        }

        public Builder categoryname(final String categoryname) {

            this.categoryname = categoryname;

            return this;
        }

        public Builder price(final String price) {

            // The only way to set price; a value equal to FREE ignoring case makes the built model
            // free only.
            this.price = price;

            return this;
        }

        public Builder minprice(final String minPrice) {

            this.minprice = minPrice;

            return this;
        }

        public Builder maxprice(final String maxPrice) {

            this.maxprice = maxPrice;

            return this;
        }

        public Builder radius(final int radius) {

            // Leaving radius unset keeps 0 in the model; passing -1 makes getRadius try the empty
            // radiusString and report 50.
            this.radius = radius;

            return this;
        }

        public Builder adType(final String adType) {

            this.adType = adType;

            return this;
        }

        public Builder customerType(final String customerType) {

            this.customerType = customerType;

            return this;
        }

        public Builder sorting(final String sorting) {

            this.sorting = sorting;

            return this;
        }

        public Builder name(final String name) {

            this.name = name;

            return this;
        }

        public SavedSearchModel build() {

            // Each call makes a new model from the current values, so one builder can produce
            // several models.
            return new SavedSearchModel(this);
        }
    }
}
