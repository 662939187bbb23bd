/*
 * Exposes the app's SQLite tables for saved ads, saved searches, last searches and saved ad
 * attachments through Android's ContentProvider interface, addressed by content URIs under one
 * authority. A static UriMatcher turns each incoming URI into a code, and every operation switches
 * on that code to pick a table, a projection map and, for "/#" URIs, a row-id filter. Reads go
 * through SQLiteQueryBuilder and writes through SQLiteDatabase directly, all on the database
 * opened in onCreate. Writes to saved ads also notify the separate saved_ads_remote URI, so
 * cursors registered on either URI see ad changes.
 */
package de.teldetec.kleinanzeigen.data.persistence;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.persistence.model.metadata.SavedAdTableMetaData;
import de.teldetec.kleinanzeigen.data.persistence.model.metadata.SavedSearchTableMetaData;

import java.util.HashMap;

/**
 * Android creates this provider and calls onCreate before any query, insert, update or delete, so
 * the database fields below are set by the time those methods run.
 */
public class TeldetecProvider extends ContentProvider
{
	/**
	 * Created in onCreate; insert and bulkInsert ask it again for the writable database instead of
	 * relying only on the db field.
	 */
	public TeldetecDatabaseHelper databaseHelper;
	/**
	 * Opened once in onCreate and shared by query, update and delete; insert reassigns it from the
	 * helper before writing.
	 */
	public SQLiteDatabase db;
	
	/**
	 * Authority part of every content URI built and matched here; it must match the provider's
	 * declared authority for the resolver to route calls to this class.
	 */
	private static final String PROVIDER_NAME = "de.teldetec.kleinanzeigen.TeldetecProvider";

	/**
	 * Filled once in the static block; match returns NO_MATCH (-1) for unregistered URIs, which
	 * every method sends to its default branch.
	 */
	public static final UriMatcher uriMatcher;
	
	/**
	 * Identity maps from requested column name to table column; with a projection map set,
	 * SQLiteQueryBuilder uses all the map's columns when the projection is null, so adding a table
	 * column means adding it here too or it cannot be read through query.
	 */
	public static HashMap<String, String> adProjectionMap;
	public static HashMap<String, String> savedSearchProjectionMap;
	public static HashMap<String, String> imageProjectionMap;
	public static HashMap<String, String> lastSearchProjectionMap;
	
	/**
	 * Match codes returned by uriMatcher; each "/#" code is the single-row form of the collection
	 * code before it, except ADS_REMOTE, which has no single-row form.
	 */
	private static final int ADS = 1;
	private static final int AD_ID = 2;
	private static final int SAVEDSEARCHES = 3;
	private static final int SAVEDSEARCH_ID = 4;
	private static final int SAVEDADATTACHMENTS = 5;
	private static final int SAVEDADATTACHMENT_ID = 6;
    private static final int ADS_REMOTE = 7;
    private static final int LASTSEARCHES = 8;
    private static final int LASTSEARCH_ID = 9;
	
	public static final Uri CONTENT_URI_SAVED_ADS = Uri.withAppendedPath(
			Uri.parse("content://" + PROVIDER_NAME), "saved_ads");
	
	/**
	 * Reads the same savedAds table as CONTENT_URI_SAVED_ADS; only the notification target
	 * differs, which lets observers of this URI hear every ad write.
	 */
	public static final Uri CONTENT_URI_SAVED_ADS_REMOTE = Uri.withAppendedPath(
			Uri.parse("content://" + PROVIDER_NAME), "saved_ads_remote");
	
	public static final Uri CONTENT_URI_SAVED_SEARCHES = Uri.withAppendedPath(
			Uri.parse("content://" + PROVIDER_NAME), "savedsearches");
	
	/**
	 * Named in camel case unlike the other URI constants, but used the same way: insert appends
	 * new attachment row ids to it.
	 */
	public static final Uri savedAdAttachmentsUri = Uri.withAppendedPath(
			Uri.parse("content://" + PROVIDER_NAME), "savedadattachments");
	public static final Uri CONTENT_URI_LAST_SEARCHES = Uri.withAppendedPath(
			Uri.parse("content://" + PROVIDER_NAME), "lastsearches");

	/**
	 * Runs once when the class loads, before any provider instance exists, so the matcher and maps
	 * are ready for every call.
	 */
	static 
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The "#" wildcard matches only numeric path segments, so every ID code guarantees that
        // getPathSegments().get(1) holds digits, which the string-built "_id=" filters below
        // depend on.
        uriMatcher.addURI(PROVIDER_NAME, "saved_ads_remote", ADS_REMOTE);
		uriMatcher.addURI(PROVIDER_NAME, "saved_ads", ADS);
		uriMatcher.addURI(PROVIDER_NAME, "saved_ads/#", AD_ID);
		uriMatcher.addURI(PROVIDER_NAME, "savedsearches", SAVEDSEARCHES);
		uriMatcher.addURI(PROVIDER_NAME, "savedsearches/#", SAVEDSEARCH_ID);
		uriMatcher.addURI(PROVIDER_NAME, "savedadattachments", SAVEDADATTACHMENTS);
		uriMatcher.addURI(PROVIDER_NAME, "savedadattachments/#", SAVEDADATTACHMENT_ID);
		uriMatcher.addURI(PROVIDER_NAME, "lastsearches", LASTSEARCHES);
		uriMatcher.addURI(PROVIDER_NAME, "lastsearches/#", LASTSEARCH_ID);

		// Ad columns readable through the ADS, ADS_REMOTE and AD_ID URIs.
		adProjectionMap = new HashMap<String, String>();
		adProjectionMap.put("_id", "_id");
		adProjectionMap.put("headline", "headline");
		adProjectionMap.put("text", "text");
		adProjectionMap.put("structtext", "structtext");
		adProjectionMap.put("adnumber", "adnumber");
		adProjectionMap.put("password", "password");
		adProjectionMap.put("customerid", "customerid");
		adProjectionMap.put("email", "email");
		adProjectionMap.put("phone", "phone");
		adProjectionMap.put("price", "price");
		adProjectionMap.put("pricetype", "pricetype");
		adProjectionMap.put("pricecurrency", "pricecurrency");
		adProjectionMap.put("date", "date");
		adProjectionMap.put("location", "location");
        adProjectionMap.put("has_delivery_options", "has_delivery_options");
        adProjectionMap.put("delivery_option", "delivery_option");
		adProjectionMap.put("category", "category");
		adProjectionMap.put("category_id", "category_id");
        adProjectionMap.put("cat_insert_flags", "cat_insert_flags");
		adProjectionMap.put("zipcode", "zipcode");
		adProjectionMap.put("zipcode_id", "zipcode_id");
		adProjectionMap.put("suburb_id", "suburb_id");
		adProjectionMap.put("city_id", "city_id");
		adProjectionMap.put("COUNTRY", "COUNTRY");
		adProjectionMap.put("adtype", "adtype");
		adProjectionMap.put("customertype", "customertype");
		adProjectionMap.put("favourite", "favourite");
		adProjectionMap.put("adimages", "adimages");
		adProjectionMap.put("pic1", "pic1");
		adProjectionMap.put("pic2", "pic2");
		adProjectionMap.put("pic3", "pic3");
		adProjectionMap.put("pic4", "pic4");
		adProjectionMap.put("pic5", "pic5");
		adProjectionMap.put("pic6", "pic6");
		adProjectionMap.put("pic7", "pic7");
		adProjectionMap.put("pic8", "pic8");
		adProjectionMap.put("pic9", "pic9");
		adProjectionMap.put("pic10", "pic10");
		adProjectionMap.put("pic11", "pic11");
		adProjectionMap.put("pic12", "pic12");
		adProjectionMap.put("pic13", "pic13");
		adProjectionMap.put("pic14", "pic14");
		adProjectionMap.put("pic15", "pic15");
		adProjectionMap.put("pic16", "pic16");
		adProjectionMap.put("pic17", "pic17");
		adProjectionMap.put("pic18", "pic18");
		adProjectionMap.put("pic19", "pic19");
		adProjectionMap.put("pic20", "pic20");
        adProjectionMap.put("is_draft", "is_draft");
        adProjectionMap.put("adstatus", "adstatus");
		adProjectionMap.put("proof_reading", "proof_reading");
		adProjectionMap.put("structdata", "structdata");
		adProjectionMap.put("adupsells", "adupsells");
		adProjectionMap.put("customernumber", "customernumber");
        adProjectionMap.put("show_other_customer_ads", "show_other_customer_ads");
        adProjectionMap.put("show_upsell_button", "show_upsell_button");
        adProjectionMap.put("recommended_upsell", "recommended_upsell");
        adProjectionMap.put("is_autopush", "is_autopush");
        adProjectionMap.put("is_autopush_active", "is_autopush_active");
        adProjectionMap.put("is_bookmarked", "is_bookmarked");
        adProjectionMap.put("href_url", "href_url");
        adProjectionMap.put("active", "active");

		// Saved-search columns; unlike the last-search map it includes search_id, which query uses
		// as the default sort key, and locationText.
		savedSearchProjectionMap = new HashMap<String, String>();
		savedSearchProjectionMap.put("_id", "_id");
		savedSearchProjectionMap.put("query", "query");
		savedSearchProjectionMap.put("ad_type", "ad_type");
		savedSearchProjectionMap.put("customer_type", "customer_type");
		savedSearchProjectionMap.put("sorting", "sorting");
		savedSearchProjectionMap.put("minprice", "minprice");
		savedSearchProjectionMap.put("maxprice", "maxprice");
		savedSearchProjectionMap.put("free", "free");
		savedSearchProjectionMap.put("category_id", "category_id");
		savedSearchProjectionMap.put("category", "category");
		savedSearchProjectionMap.put("vtlat", "vtlat");
		savedSearchProjectionMap.put("vtlon", "vtlon");
		savedSearchProjectionMap.put("radius", "radius");
		savedSearchProjectionMap.put("locationText", "locationText");
		savedSearchProjectionMap.put("zipcode", "zipcode");
		savedSearchProjectionMap.put("zipcode_id", "zipcode_id");
		savedSearchProjectionMap.put("suburb_id", "suburb_id");
		savedSearchProjectionMap.put("city_id", "city_id");
		savedSearchProjectionMap.put("search_id", "search_id");
		savedSearchProjectionMap.put("city_name", "city_name");
		savedSearchProjectionMap.put("suburb_name", "suburb_name");

		// Attachment columns for the SAVEDADATTACHMENTS and SAVEDADATTACHMENT_ID URIs.
		imageProjectionMap = new HashMap<String, String>();
		imageProjectionMap.put("_id", "_id");
		imageProjectionMap.put("teldetec_id", "teldetec_id");
		imageProjectionMap.put("savedad_number", "savedad_number");
		imageProjectionMap.put("blob", "blob");

		// Last-search columns; compared with the saved-search map it lacks search_id and
		// locationText and adds only_ads_with_images.
		lastSearchProjectionMap = new HashMap<String, String>();
		lastSearchProjectionMap.put("_id", "_id");
		lastSearchProjectionMap.put("query", "query");
		lastSearchProjectionMap.put("ad_type", "ad_type");
		lastSearchProjectionMap.put("customer_type", "customer_type");
		lastSearchProjectionMap.put("sorting", "sorting");
		lastSearchProjectionMap.put("minprice", "minprice");
		lastSearchProjectionMap.put("maxprice", "maxprice");
		lastSearchProjectionMap.put("free", "free");
		lastSearchProjectionMap.put("category_id", "category_id");
		lastSearchProjectionMap.put("category", "category");
		lastSearchProjectionMap.put("vtlat", "vtlat");
		lastSearchProjectionMap.put("vtlon", "vtlon");
		lastSearchProjectionMap.put("radius", "radius");
		lastSearchProjectionMap.put("zipcode", "zipcode");
		lastSearchProjectionMap.put("zipcode_id", "zipcode_id");
		lastSearchProjectionMap.put("suburb_id", "suburb_id");
		lastSearchProjectionMap.put("city_id", "city_id");
		lastSearchProjectionMap.put("city_name", "city_name");
		lastSearchProjectionMap.put("suburb_name", "suburb_name");
		lastSearchProjectionMap.put("only_ads_with_images", "only_ads_with_images");
	}
	
	/**
	 * Opens, and through the helper creates or upgrades, the database right away, so later calls
	 * can use db without a null check; returning true tells Android the provider loaded.
	 */
	@Override
	public boolean onCreate() 
	{
		databaseHelper = new TeldetecDatabaseHelper(getContext());
		db = databaseHelper.getWritableDatabase();
		
		return true;
	}
	/**
	 * Every column of the saved ads table, for queries that read whole ads.
	 */
	public static String[] createFullProjectionSavedAd()
	{
		return new String[] {
				SavedAdTableMetaData._ID, SavedAdTableMetaData.HEADLINE, SavedAdTableMetaData.TEXT,
				SavedAdTableMetaData.DATE, SavedAdTableMetaData.PRICETYPE, SavedAdTableMetaData.PRICE,
				SavedAdTableMetaData.PRICECURRENCY, SavedAdTableMetaData.COUNTRY,
				SavedAdTableMetaData.ZIPCODE_ID, SavedAdTableMetaData.ZIPCODE, SavedAdTableMetaData.ADNUMBER,
				SavedAdTableMetaData.EMAIL, SavedAdTableMetaData.PHONE, SavedAdTableMetaData.ADTYPE,
				SavedAdTableMetaData.CAT_INSERT_FLAGS, SavedAdTableMetaData.PIC1, SavedAdTableMetaData.PIC2,
				SavedAdTableMetaData.PIC3, SavedAdTableMetaData.PIC4, SavedAdTableMetaData.PIC5,
				SavedAdTableMetaData.PIC6, SavedAdTableMetaData.PIC7, SavedAdTableMetaData.PIC8,
				SavedAdTableMetaData.PIC9, SavedAdTableMetaData.PIC10, SavedAdTableMetaData.PIC11,
				SavedAdTableMetaData.PIC12, SavedAdTableMetaData.PIC13, SavedAdTableMetaData.PIC14,
				SavedAdTableMetaData.PIC15, SavedAdTableMetaData.PIC16, SavedAdTableMetaData.PIC17,
				SavedAdTableMetaData.PIC18, SavedAdTableMetaData.PIC19, SavedAdTableMetaData.PIC20,
				SavedAdTableMetaData.FAVOURITE, SavedAdTableMetaData.CATEGORY, SavedAdTableMetaData.LOCATION,
				SavedAdTableMetaData.CUSTOMERNUMBER, SavedAdTableMetaData.CUSTOMERID,
				SavedAdTableMetaData.ADSTATUS, SavedAdTableMetaData.CUSTOMERTYPE,
				SavedAdTableMetaData.SUBURB_ID, SavedAdTableMetaData.CITY_ID, SavedAdTableMetaData.CATEGORY_ID,
				SavedAdTableMetaData.PASSWORD, SavedAdTableMetaData.ADIMAGES, SavedAdTableMetaData.IS_ACTIVE,
				SavedAdTableMetaData.IS_DRAFT, SavedAdTableMetaData.IS_BOOKMARKED,
				SavedAdTableMetaData.ADUPSELLS, SavedAdTableMetaData.PROOF_READING,
				SavedAdTableMetaData.IS_AUTOPUSH, SavedAdTableMetaData.IS_AUTOPUSH_ACTIVE,
				SavedAdTableMetaData.SHOW_UPSELL_BUTTON, SavedAdTableMetaData.RECOMMENDED_UPSELL,
				SavedAdTableMetaData.SHOW_OTHER_CUSTOMER_ADS, SavedAdTableMetaData.STRUCTDATA,
				SavedAdTableMetaData.STRUCTTEXT, SavedAdTableMetaData.HREF_URL
		};
	}

	/**
	 * Every column of the saved searches table, for queries that read whole searches.
	 */
	public static String[] createFullProjectionSavedSearch()
	{
		return new String[] {
				SavedSearchTableMetaData._ID, SavedSearchTableMetaData.QUERY,
				SavedSearchTableMetaData.CITY_NAME, SavedSearchTableMetaData.SUBURB_NAME,
				SavedSearchTableMetaData.CITY_ID, SavedSearchTableMetaData.SUBURB_ID,
				SavedSearchTableMetaData.VTLAT, SavedSearchTableMetaData.VTLON,
				SavedSearchTableMetaData.RADIUS, SavedSearchTableMetaData.SORTING,
				SavedSearchTableMetaData.ZIPCODE, SavedSearchTableMetaData.MINPRICE,
				SavedSearchTableMetaData.MAXPRICE, SavedSearchTableMetaData.CATEGORY,
				SavedSearchTableMetaData.CATEGORY_ID, SavedSearchTableMetaData.SEARCH_ID,
				SavedSearchTableMetaData.FREE, SavedSearchTableMetaData.AD_TYPE,
				SavedSearchTableMetaData.LOCATION_TEXT, SavedSearchTableMetaData.CUSTOMER_TYPE,
				SavedSearchTableMetaData.ZIPCODE_ID
		};
	}

	/**
	 * Checks only that the key is present; a key mapped to a null value passes. Throws
	 * IllegalArgumentException naming the key, for example "Error: query must be set!".
	 */
	public static void requireField(String key, ContentValues values) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Error: " + key + " must be set!");
        }
    }
	
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) 
	{
		// Stays 0 unless an insert runs; SQLiteDatabase.insert returns -1 on failure, so only a
		// positive id counts as success.
		long row = 0;
        Uri _uri = null;
    	
    	// First pass only validates: it rejects unsupported URIs, including all "/#" ones, and
    	// missing required columns before the database is touched.
    	switch (uriMatcher.match(uri)) {
    		case SAVEDSEARCHES:
    			requireField("query", initialValues);
    			break;
    		case ADS:
                requireField("headline", initialValues);
                requireField("text", initialValues);
                requireField("adnumber", initialValues);
                requireField("favourite", initialValues);
                break;
    		case SAVEDADATTACHMENTS:
    			requireField("savedad_number", initialValues);
    			break;
            case LASTSEARCHES:
                requireField("query", initialValues);
                break;
    		default:
    			throw new IllegalArgumentException("This URI is not supported by insert: " + uri);
    	}
    	
    	// Fetches the writable database again from the helper before writing, replacing the shared
    	// db field with the helper's current instance.
    	db = databaseHelper.getWritableDatabase();
    	 
        // Second pass does the insert; on success each case returns the row URI right away, so
        // breaking out of the switch means the insert failed.
        switch (uriMatcher.match(uri)) {
            case ADS:
                row = db.insert("savedAds", null, initialValues);
                // Example: a new ad row with id 42 notifies .../saved_ads/42 and
                // .../saved_ads_remote/42, then returns the first.
                if (row > 0) {
                    _uri = ContentUris.withAppendedId(TeldetecProvider.CONTENT_URI_SAVED_ADS, row);
                    Uri _urirem = ContentUris.withAppendedId(TeldetecProvider.CONTENT_URI_SAVED_ADS_REMOTE, row);
                    getContext().getContentResolver().notifyChange(_uri, null);
                    getContext().getContentResolver().notifyChange(_urirem, null);
                    return _uri;
                }
                break;
            case SAVEDSEARCHES:
                row = db.insert("savedSearches", null, initialValues);
                if (row > 0) {
                    _uri = ContentUris.withAppendedId(CONTENT_URI_SAVED_SEARCHES, row);
                    getContext().getContentResolver().notifyChange(_uri, null);
                    return _uri;
                }
                break;
            case SAVEDADATTACHMENTS:
                row = db.insert("savedAdAttachments", null, initialValues);
                if (row > 0) {
                    _uri = ContentUris.withAppendedId(savedAdAttachmentsUri, row);
                    getContext().getContentResolver().notifyChange(_uri, null);
                    return _uri;
                }
                break;
            case LASTSEARCHES:
                row = db.insert("lastSearches", null, initialValues);
                if (row > 0) {
                    _uri = ContentUris.withAppendedId(CONTENT_URI_LAST_SEARCHES, row);
                    getContext().getContentResolver().notifyChange(_uri, null);
                    return _uri;
                }
                break;
            default:
                throw new IllegalArgumentException("Uri not supported by insert:" + uri);
        }
        // Reached only when db.insert returned -1 or 0; the caller gets an exception instead of a
        // null URI.
        throw new IllegalArgumentException("Insert went wrong for:" + uri);
	}
	
	/**
	 * Ignores what the URI matches and always inserts into savedAds, all rows in one transaction,
	 * so one bad row leaves none inserted.
	 */
	@Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        // Local variable shadows the db field; the transaction is begun and ended on this
        // instance.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            // A null array throws before any row is written; an empty array commits nothing and
            // returns 0, but both notifications still fire.
            for (ContentValues cv : values) {
                long newID = db.insertOrThrow("savedAds", null, cv);
                // insertOrThrow already throws SQLException on failure, so this check covers a
                // non-positive id returned without an exception; either way the finally block ends
                // the transaction without it being marked successful, and the inserts roll back.
                if (newID <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }
            // Marks the transaction to commit; the notifications and the returned count,
            // values.length, are reached only after every row went in.
            db.setTransactionSuccessful();
            getContext().getContentResolver().notifyChange(uri, null);
            getContext().getContentResolver().notifyChange(CONTENT_URI_SAVED_ADS_REMOTE, null);
            return values.length;
        } finally {
            // Commits if setTransactionSuccessful was called and rolls back otherwise, even when
            // an exception is on its way out.
            db.endTransaction();
        }
    }

	/**
	 * Builds the read from the matched URI: table, projection map, an optional "_id=" filter and,
	 * for saved searches, a default sort, then runs it on the shared db.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Codes with no case here, SAVEDSEARCH_ID and LASTSEARCH_ID, throw as unknown, so single
		// saved or last searches must be read with a selection on the collection URI.
		switch (uriMatcher.match(uri)) {
		case ADS:
			queryBuilder.setTables("savedAds");
			queryBuilder.setProjectionMap(adProjectionMap);
			break;
        // Same table and map as ADS; the separate case only lets the returned cursor watch the
        // saved_ads_remote URI that writes to ads notify.
        case ADS_REMOTE:
            queryBuilder.setTables("savedAds");
            queryBuilder.setProjectionMap(adProjectionMap);
            break;
		case AD_ID:
			queryBuilder.setTables("savedAds");
			queryBuilder.setProjectionMap(adProjectionMap);
			// Example: .../saved_ads/42 adds "_id=42" to the WHERE clause, ANDed with any caller
			// selection; the segment is numeric because the matcher pattern used "#".
			queryBuilder.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		case SAVEDSEARCHES:
			queryBuilder.setTables("savedSearches");
			queryBuilder.setProjectionMap(savedSearchProjectionMap);
			// Only when the caller gives no order: searches then come newest search_id first. A
			// caller's sortOrder is kept as given.
			if (sortOrder == null) {
				sortOrder = "search_id" + " DESC";
			}
			break;
        case LASTSEARCHES:
            queryBuilder.setTables("lastSearches");
            queryBuilder.setProjectionMap(lastSearchProjectionMap);
            break;
		case SAVEDADATTACHMENTS:
			queryBuilder.setTables("savedAdAttachments");
			queryBuilder.setProjectionMap(imageProjectionMap);
			break;
		case SAVEDADATTACHMENT_ID:
			queryBuilder.setTables("savedAdAttachments");
			queryBuilder.setProjectionMap(imageProjectionMap);
			queryBuilder.appendWhere("_id" + "="
					+ uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Grouping and having are always null, so callers can filter and sort but not aggregate
		// through this provider.
		Cursor c = queryBuilder.query(db, projection, selection, selectionArgs,
				null, null, sortOrder);
		// Binding the cursor to the requested URI lets notifyChange calls on that URI, such as
		// CONTENT_URI_SAVED_ADS_REMOTE, refresh it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Returns the number of rows changed; attachment URIs have no case and throw as unknown, so
	 * attachments can only be inserted, read or deleted.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case ADS:
			count = db.update("savedAds", values, selection,
					selectionArgs);
			// Ad updates notify the remote URI on top of the general notification after the
			// switch, so observers of either URI refresh.
			if (count >= 1) {
				getContext().getContentResolver().notifyChange(CONTENT_URI_SAVED_ADS_REMOTE, null);
			}
			break;
		// Builds "_id=<segment>" and, when a selection is given, appends " AND (<selection>)", for
		// example "_id=7 AND (favourite=1)"; selectionArgs bind only to the placeholders in the
		// caller's part.
		case AD_ID:
			count = db.update(
					"savedAds",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ')' : ""), selectionArgs);
			if (count >= 1) {
				getContext().getContentResolver().notifyChange(CONTENT_URI_SAVED_ADS_REMOTE, null);
			}
			break;
		// Search updates notify only the URI that was passed in, and only when at least one row
		// changed.
		case SAVEDSEARCHES:
			count = db.update("savedSearches", values,
					selection, selectionArgs);
			break;
		case SAVEDSEARCH_ID:
			count = db.update(
					"savedSearches",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ')' : ""), selectionArgs);
			break;
		// Same id-plus-selection filter as the AD_ID case, applied to the lastSearches table.
		case LASTSEARCH_ID:
			count = db.update(
					"lastSearches",
					values,
					"_id"
							+ "="
							+ uri.getPathSegments().get(1)
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ')' : ""), selectionArgs);
			break;
		case LASTSEARCHES:
			count = db.update("lastSearches", values,
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

        // Skipped when no row changed, so observers are not woken for no-op updates.
        if (count >= 1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
	}

	/**
	 * Returns the number of deleted rows; unlike update, it notifies whether or not anything was
	 * deleted.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case ADS:
			// An empty or null selection becomes "", and SQLiteDatabase.delete then has no WHERE
			// clause, so every row of the table is deleted.
			count = db.delete("savedAds",
					(TextUtils.isEmpty(selection) ? "" : selection),
					selectionArgs);
			// Notifies remote observers even when count is 0.
			getContext().getContentResolver().notifyChange(CONTENT_URI_SAVED_ADS_REMOTE, null);
			break;
		case AD_ID:
			// Id-based deletes bind the id as an argument and ignore the caller's selection and
			// selectionArgs entirely.
			String idat = uri.getPathSegments().get(1);
			count = db.delete("savedAds", "_id"
					+ " = ?", new String[] { idat });
			getContext().getContentResolver().notifyChange(CONTENT_URI_SAVED_ADS_REMOTE, null);
			break;
		case SAVEDSEARCHES:
			count = db.delete(
					"savedSearches",
					(TextUtils.isEmpty(selection) ? "" : selection),
					selectionArgs);
			break;
		case SAVEDSEARCH_ID:
			String id = uri.getPathSegments().get(1);
			count = db.delete("savedSearches",
					"_id" + " = ?", new String[] { id });
			break;
		case SAVEDADATTACHMENTS:
			count = db.delete(
					"savedAdAttachments",
					(TextUtils.isEmpty(selection) ? "" : selection),
					selectionArgs);
			break;
        case LASTSEARCHES:
            count = db.delete(
                    "lastSearches",
                    (TextUtils.isEmpty(selection) ? "" : selection),
                    selectionArgs);
            break;
        case LASTSEARCH_ID:
            String lastId = uri.getPathSegments().get(1);
            count = db.delete(
                    "lastSearches",
                    "_id" + " = ?", new String[] { lastId });
            break;
		default:
			throw new IllegalArgumentException("Uri is invalid: " + uri);
		}

		// Runs after every supported case; an unknown URI has already thrown, so nothing is
		// notified for it.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Gives MIME types only for the saved-ads collection and single-ad URIs; every other URI, even
	 * ones that query accepts, throws IllegalArgumentException.
	 */
	@Override
	public String getType(Uri uri)
	{
		switch (uriMatcher.match(uri)) {

		case AD_ID:
			return "vnd.android.cursor.item/vnd.quokakleinanzeigen.savedads";

		case ADS:
			return "vnd.android.cursor.dir/vnd.quokakleinanzeigen.savedads";

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

}
