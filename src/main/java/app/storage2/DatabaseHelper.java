/*
 * Creates and migrates the app's SQLite database, teldetec.db, at schema version 24. onCreate
 * builds the four tables at the current schema in one go. onUpgrade walks each version from
 * oldVersion + 1 to the new version and applies that version's step, mostly through addColumns.
 * addColumns adds a column only when the table lacks it, so a step may meet columns that an
 * earlier step already created. onOpen switches on foreign-key enforcement for each writable
 * connection.
 */
package app.storage2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.AdResult;
import app.util.AppUtils;

import java.text.ParseException;
import java.util.Date;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Raising this version means adding a matching case to onUpgrade and the same change to
        // onCreate, so new and upgraded databases end up with the same columns.
        super(context, "teldetec.db", null, 24);
    }

    /**
     * One ALTER per column, since SQLite's ADD COLUMN takes a single column. Each entry is a full
     * definition such as "adstatus TEXT". A column that already exists is skipped: after case 7
     * savedAds already has the columns of the later cases.
     */
    public static void addColumns(SQLiteDatabase database, String tableName, String... columnNames) {
        final String prefix = "ALTER TABLE " + tableName + " ADD COLUMN ";
        for (String columnName : columnNames) {
            // The column list is re-read for each definition, so a column added earlier in the
            // same call is seen; LIMIT 0 reads no rows.
            Cursor columns = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // The name is the text before the first space: "search_id INTEGER NOT NULL DEFAULT -1"
            // is looked up as "search_id", and getColumnIndex gives -1 when there is none.
            boolean exists = columns.getColumnIndex(columnName.split(" ")[0]) != -1;
            columns.close();
            if (!exists) {
                database.execSQL(prefix + columnName);
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Must list the same columns that onUpgrade ends with; case 7 rebuilds savedAds with this
        // exact statement.
        database.execSQL("CREATE TABLE savedAds (_id INTEGER PRIMARY KEY AUTOINCREMENT, headline TEXT, text TEXT, structtext TEXT, adnumber TEXT, adstatus TEXT, active INTEGER, proof_reading INTEGER, customerid TEXT, email TEXT, phone TEXT, price TEXT, pricetype TEXT, pricecurrency TEXT, date TEXT, location TEXT, has_delivery_options INTEGER, delivery_option TEXT, category_id TEXT, category TEXT, cat_insert_flags TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, city_id TEXT, COUNTRY TEXT, adtype TEXT, customertype TEXT, favourite INTEGER, adimages TEXT, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, pic11 TEXT, pic12 TEXT, pic13 TEXT, pic14 TEXT, pic15 TEXT, pic16 TEXT, pic17 TEXT, pic18 TEXT, pic19 TEXT, pic20 TEXT, password TEXT, is_draft INTEGER, structdata TEXT, adupsells TEXT, customernumber TEXT, show_other_customer_ads INTEGER, show_upsell_button INTEGER, recommended_upsell TEXT, is_autopush INTEGER, is_autopush_active INTEGER, is_bookmarked INTEGER, href_url TEXT )");
        database.execSQL("CREATE TABLE savedSearches (_id INTEGER PRIMARY KEY AUTOINCREMENT, search_id INTEGER NOT NULL, query TEXT, ad_type TEXT, customer_type TEXT, sorting TEXT, minprice TEXT, maxprice TEXT, free INTEGER, category_id TEXT, category TEXT, vtlat TEXT, vtlon TEXT, radius TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, suburb_name TEXT, city_id TEXT, city_name TEXT, locationText TEXT )");
        database.execSQL("CREATE TABLE savedAdAttachments (_id INTEGER PRIMARY KEY AUTOINCREMENT, teldetec_id TEXT, savedad_number INTEGER, blob BLOB )");
        // Same statement as case 13, including ad_type, customer_type and only_ads_with_images.
        database.execSQL("CREATE TABLE lastSearches (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, ad_type TEXT, customer_type TEXT, sorting TEXT, minprice TEXT, maxprice TEXT, free INTEGER, category_id TEXT, category TEXT, vtlat TEXT, vtlon TEXT, lat TEXT, lon TEXT, radius INTEGER, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, suburb_name TEXT, city_id TEXT, city_name TEXT, only_ads_with_images INTEGER )");
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // SQLite keeps the foreign_keys setting per connection, with enforcement off by default,
        // so it is set again on every open; read-only connections are left as they are.
        if (!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int lastVersion) {
        // Steps run from the version after oldVersion up to lastVersion inclusive: oldVersion 20
        // and lastVersion 24 run cases 21, 22, 23 and 24.
        int currentVersion = oldVersion + 1;
        // Nothing runs when oldVersion is already at or past lastVersion.
        if (currentVersion > lastVersion) {
            return;
        }
        do {
            // Versions without a case, such as 1 to 6, fall through to default and change nothing
            // but the counter.
            switch (currentVersion) {
                case 7:
                    // Rebuilds savedAds with the full current column list and copies the rows'
                    // version-6 columns across by name.
                    StringBuilder sb = new StringBuilder("ALTER TABLE savedAds");
                    sb.append(" RENAME TO ").append("savedAdsOld");
                    database.execSQL(sb.toString());
                    database.execSQL("CREATE TABLE savedAds (_id INTEGER PRIMARY KEY AUTOINCREMENT, headline TEXT, text TEXT, structtext TEXT, adnumber TEXT, adstatus TEXT, active INTEGER, proof_reading INTEGER, customerid TEXT, email TEXT, phone TEXT, price TEXT, pricetype TEXT, pricecurrency TEXT, date TEXT, location TEXT, has_delivery_options INTEGER, delivery_option TEXT, category_id TEXT, category TEXT, cat_insert_flags TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, city_id TEXT, COUNTRY TEXT, adtype TEXT, customertype TEXT, favourite INTEGER, adimages TEXT, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, pic11 TEXT, pic12 TEXT, pic13 TEXT, pic14 TEXT, pic15 TEXT, pic16 TEXT, pic17 TEXT, pic18 TEXT, pic19 TEXT, pic20 TEXT, password TEXT, is_draft INTEGER, structdata TEXT, adupsells TEXT, customernumber TEXT, show_other_customer_ads INTEGER, show_upsell_button INTEGER, recommended_upsell TEXT, is_autopush INTEGER, is_autopush_active INTEGER, is_bookmarked INTEGER, href_url TEXT )");
                    // Empties the builder so it can hold the copy statement.
                    sb.setLength(0);
                    // The version-6 columns: the current ones less those that cases 9 and later add.
                    String oldColumns = "_id, headline, text, adnumber, customerid, email, phone, price, pricetype, pricecurrency, date, location, category_id, category, zipcode, zipcode_id, suburb_id, city_id, COUNTRY, adtype, customertype, favourite, adimages, pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, password, is_draft";
                    // Only the listed columns are copied; every other column of the new table
                    // starts as NULL in the copied rows.
                    sb.append("INSERT INTO savedAds (").append(oldColumns).append(") SELECT ").append(oldColumns).append(" FROM ");
                    sb.append("savedAdsOld");
                    database.execSQL(sb.toString());
                    database.execSQL("DROP TABLE savedAdsOld");
                    // Jumps past cases 8 to 11: with the increment at the end of the loop, the
                    // next step is 12. The rebuilt savedAds already has the columns of cases 9 to
                    // 11, and case 8's columns are added on the next line.
                    currentVersion = 11;
                    // Same call as case 8, which the jump skips.
                    addColumns(database, "savedSearches", "search_id INTEGER NOT NULL DEFAULT -1", "city_name TEXT", "suburb_name TEXT");
                    break;
                case 8:
                    addColumns(database, "savedSearches", "search_id INTEGER NOT NULL DEFAULT -1", "city_name TEXT", "suburb_name TEXT");
                    break;
                case 9:
                    addColumns(database, "savedAds", "adstatus TEXT");
                    break;
                case 10:
                    addColumns(database, "savedAds", "cat_insert_flags TEXT");
                    break;
                case 11:
                    addColumns(database, "savedAds", "proof_reading INTEGER");
                    break;
                case 12:
                    // Only the date column is read, so each AdResult is built from a cursor
                    // holding just the date.
                    Cursor lastSearchCursor = database.rawQuery("SELECT date FROM savedAds", null);
                    // An empty savedAds makes moveToFirst false and skips the conversion.
                    if (lastSearchCursor != null && lastSearchCursor.moveToFirst()) {
                        do {
                            AdResult result = new AdResult(lastSearchCursor);
                            String oldDate = result.getDate();
                            try {
                                // Each date is parsed with the HTTP date format and rewritten in
                                // the ISO date-time format; the UPDATE matches on the old text, so
                                // every row sharing that date changes together.
                                Date date = AppUtils.httpDateFormat.parse(oldDate);
                                String isoDate = AppUtils.isoDateTimeFormat.format(date);
                                database.execSQL("UPDATE savedAds SET date = ? WHERE date = ?", new Object[]{isoDate, oldDate});
                            } catch (ParseException e) {
                                // A date that does not parse is left as it was, and the loop moves
                                // on to the next row.
                                e.getMessage();
                            }
                        } while (lastSearchCursor.moveToNext());
                    }
                    if (lastSearchCursor != null) lastSearchCursor.close();
                    // pic9 to pic20 are added after the date pass; databases that came through
                    // case 7 already have them, and addColumns skips them.
                    addColumns(database, "savedAds", "pic9 TEXT", "pic10 TEXT", "pic11 TEXT", "pic12 TEXT", "pic13 TEXT", "pic14 TEXT", "pic15 TEXT", "pic16 TEXT", "pic17 TEXT", "pic18 TEXT", "pic19 TEXT", "pic20 TEXT");
                    break;
                case 13:
                    // Expects lastSearches not to exist yet, since this CREATE TABLE has no IF NOT
                    // EXISTS.
                    database.execSQL("CREATE TABLE lastSearches (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, ad_type TEXT, customer_type TEXT, sorting TEXT, minprice TEXT, maxprice TEXT, free INTEGER, category_id TEXT, category TEXT, vtlat TEXT, vtlon TEXT, lat TEXT, lon TEXT, radius INTEGER, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, suburb_name TEXT, city_id TEXT, city_name TEXT, only_ads_with_images INTEGER )");
                    break;
                case 14:
                    // savedSearches gets the two columns here; addColumns skips any that are there
                    // already.
                    addColumns(database, "savedSearches", "ad_type TEXT", "customer_type TEXT");
                    boolean hasAdType = false;
                    try {
                        // LIMIT 0 returns no rows but still exposes the column names. Case 13
                        // creates lastSearches with ad_type already in it.
                        Cursor c = database.rawQuery("SELECT * FROM lastSearches LIMIT 0", null);
                        boolean found;
                        try {
                            found = c.getColumnIndex("ad_type") != -1;
                        } catch (Throwable t) {
                            // On a failure while reading the column index, the cursor is still
                            // closed, any failure from close is attached to the first one as
                            // suppressed, and the first failure is rethrown.
                            if (c != null) {
                                try {
                                    c.close();
                                } catch (Throwable t1) {
                                    t.addSuppressed(t1);
                                }
                            }
                            throw t;
                        }
                        // Closed on the normal path too, before the result is used.
                        c.close();
                        hasAdType = found;
                    } catch (SQLiteException sqle) {
                        // The query failed; the columns are added below
                    }
                    // hasAdType is false both when ad_type is missing and when the query threw
                    // SQLiteException; either way both columns go through addColumns.
                    if (!hasAdType)
                        addColumns(database, "lastSearches", "ad_type TEXT", "customer_type TEXT");
                    break;
                case 15:
                    addColumns(database, "savedAds", "structtext TEXT");
                    break;
                case 16:
                    addColumns(database, "savedAds", "structdata TEXT");
                    break;
                case 17:
                    addColumns(database, "savedAds", "adupsells TEXT");
                    break;
                case 18:
                    // Four columns in one call, each added by its own ALTER TABLE.
                    addColumns(database, "savedAds", "customernumber TEXT", "show_other_customer_ads INTEGER", "show_upsell_button INTEGER", "recommended_upsell TEXT");
                    break;
                case 19:
                    addColumns(database, "savedAds", "is_autopush INTEGER", "is_autopush_active INTEGER");
                    break;
                case 20:
                    addColumns(database, "savedAds", "is_bookmarked INTEGER");
                    break;
                case 21:
                    addColumns(database, "savedAds", "href_url TEXT");
                    break;
                case 22:
                    addColumns(database, "savedAds", "active INTEGER");
                    break;
                case 23:
                    // Case 13 creates lastSearches with only_ads_with_images already in it.
                    Cursor lastSearches = database.rawQuery("SELECT * FROM lastSearches LIMIT 0", null);
                    boolean hasOnlyAdsWithImages = lastSearches.getColumnIndex("only_ads_with_images") != -1;
                    lastSearches.close();
                    if (!hasOnlyAdsWithImages) {
                        addColumns(database, "lastSearches", "only_ads_with_images INTEGER");
                    }
                    break;
                case 24:
                    // The highest step; it must stay in line with the version 24 passed to the
                    // constructor.
                    addColumns(database, "savedAds", "has_delivery_options INTEGER", "delivery_option TEXT");
                    break;
                default:
            }
            // Runs after every case, including case 7, whose jump to 11 makes this 12.
            ++currentVersion;
        } while (currentVersion <= lastVersion);
    }
}
