/*
 * Keeps the app's local SQLite database of saved ads, saved searches, last searches and ad
 * attachments. A fresh install gets the current schema in one go, and an older file is migrated
 * version by version. SQLiteOpenHelper calls onCreate when no file exists and onUpgrade when the
 * stored version is below DB_VERSION. onUpgrade walks each intermediate version and runs that
 * version's step. The table builders serve both onCreate and the migrations that rebuild or add
 * whole tables, so later steps check whether a column exists before adding it. Foreign-key
 * enforcement is turned on each time a writable connection opens.
 */
package de.teldetec.kleinanzeigen.data.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.text.ParseException;
import java.util.Date;

import timber.log.Timber;

public class TeldetecDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing this name makes the helper open a new, empty file and run onCreate, while the old
     * file stays on disk.
     */
    private static final String DB_NAME = "teldetec.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new numbers, so each
     * new value needs its own case there, and the create methods must already produce that
     * version's schema for fresh installs.
     */
    private static final int DB_VERSION = 23;

    public TeldetecDatabaseHelper(Context context) {
        // A null cursor factory means default cursors; the file itself is opened lazily on the
        // first getReadableDatabase or getWritableDatabase call, not here.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table is built at its version-23 shape, so a fresh install runs no upgrade step at
        // all.
        createSavedAdTable(db);
        createSavedSearchTable(db);
        createSavedAdAttachmentTable(db);
        createLastSearchTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // SQLite's foreign_keys setting belongs to each connection and starts off, so it has to be
        // set again on every open; read-only connections are left alone.
        if (!db.isReadOnly()) {
            String foreignKeyOn = "PRAGMA foreign_keys=ON;";

            db.execSQL(foreignKeyOn);
        }
    }

    /**
     * Any column added here must also be added by a new upgrade step for existing installs, and a
     * column added by a step must appear here too, or fresh and upgraded databases will differ.
     */
    private void createSavedAdTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        // Also used by upgradeTo7, which copies the renamed table's columns into it by name.
        sb.append("CREATE TABLE ")
                .append("savedAds")
                .append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("headline").append(" TEXT, ")
                .append("text").append(" TEXT, ")
                .append("structtext").append(" TEXT, ")
                .append("adnumber").append(" TEXT, ")
                .append("adstatus").append(" TEXT, ")
                .append("active").append(" INTEGER, ")
                .append("proof_reading").append(" INTEGER, ")
                .append("customerid").append(" TEXT, ")
                .append("email").append(" TEXT, ")
                .append("phone").append(" TEXT, ")
                .append("price").append(" TEXT, ")
                .append("pricetype").append(" TEXT, ")
                .append("pricecurrency").append(" TEXT, ")
                .append("date").append(" TEXT, ")
                .append("location").append(" TEXT, ")
                .append("category_id").append(" TEXT, ")
                .append("category").append(" TEXT, ")
                .append("cat_insert_flags").append(" TEXT, ")
                .append("zipcode").append(" TEXT, ")
                .append("zipcode_id").append(" TEXT, ")
                .append("suburb_id").append(" TEXT, ")
                .append("city_id").append(" TEXT, ")
                .append("COUNTRY").append(" TEXT, ")
                .append("adtype").append(" TEXT, ")
                .append("customertype").append(" TEXT, ")
                .append("favourite").append(" INTEGER, ")
                .append("adimages").append(" TEXT, ")
                .append("pic1").append(" TEXT, ")
                .append("pic2").append(" TEXT, ")
                .append("pic3").append(" TEXT, ")
                .append("pic4").append(" TEXT, ")
                .append("pic5").append(" TEXT, ")
                .append("pic6").append(" TEXT, ")
                .append("pic7").append(" TEXT, ")
                .append("pic8").append(" TEXT, ")
                .append("pic9").append(" TEXT, ")
                .append("pic10").append(" TEXT, ")
                .append("pic11").append(" TEXT, ")
                .append("pic12").append(" TEXT, ")
                .append("pic13").append(" TEXT, ")
                .append("pic14").append(" TEXT, ")
                .append("pic15").append(" TEXT, ")
                .append("pic16").append(" TEXT, ")
                .append("pic17").append(" TEXT, ")
                .append("pic18").append(" TEXT, ")
                .append("pic19").append(" TEXT, ")
                .append("pic20").append(" TEXT, ")
                .append("password").append(" TEXT, ")
                .append("is_draft").append(" INTEGER, ")
                .append("structdata").append(" TEXT, ")
                .append("adupsells").append(" TEXT, ")
                .append("customernumber").append(" TEXT, ")
                .append("show_other_customer_ads").append(" INTEGER, ")
                .append("show_upsell_button").append(" INTEGER, ")
                .append("recommended_upsell").append(" TEXT, ")
                .append("is_autopush").append(" INTEGER, ")
                .append("is_autopush_active").append(" INTEGER, ")
                .append("is_bookmarked").append(" INTEGER, ")
                .append("href_url").append(" TEXT")
                .append(" )");

        // Throws SQLiteException if savedAds already exists, which is why upgradeTo7 renames the
        // old table before calling this.
        db.execSQL(sb.toString());
    }

    /**
     * search_id is NOT NULL here, while upgradeTo8 adds it with a default of -1 to fill rows that
     * already existed.
     */
    private void createSavedSearchTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();

        sb.append("CREATE TABLE ")
                .append("savedSearches")
                .append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("search_id").append(" INTEGER NOT NULL, ")
                .append("query").append(" TEXT, ")
                .append("ad_type").append(" TEXT, ")
                .append("customer_type").append(" TEXT, ")
                .append("sorting").append(" TEXT, ")
                .append("minprice").append(" TEXT, ")
                .append("maxprice").append(" TEXT, ")
                .append("free").append(" INTEGER, ")
                .append("category_id").append(" TEXT, ")
                .append("category").append(" TEXT, ")
                .append("vtlat").append(" TEXT, ")
                .append("vtlon").append(" TEXT, ")
                .append("radius").append(" TEXT, ")
                .append("zipcode").append(" TEXT, ")
                .append("zipcode_id").append(" TEXT, ")
                .append("suburb_id").append(" TEXT, ")
                .append("suburb_name").append(" TEXT, ")
                .append("city_id").append(" TEXT, ")
                .append("city_name").append(" TEXT, ")
                .append("locationText").append(" TEXT")
                .append(" )");

        db.execSQL(sb.toString());
    }

    /**
     * Also run by upgradeTo13. The table it creates already has ad_type, customer_type and
     * only_ads_with_images, which is why steps 14 and 23 check before adding them.
     */
    private void createLastSearchTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();

        sb.append("CREATE TABLE ")
                .append("lastSearches")
                .append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("query").append(" TEXT, ")
                .append("ad_type").append(" TEXT, ")
                .append("customer_type").append(" TEXT, ")
                .append("sorting").append(" TEXT, ")
                .append("minprice").append(" TEXT, ")
                .append("maxprice").append(" TEXT, ")
                .append("free").append(" INTEGER, ")
                .append("category_id").append(" TEXT, ")
                .append("category").append(" TEXT, ")
                .append("vtlat").append(" TEXT, ")
                .append("vtlon").append(" TEXT, ")
                .append("lat").append(" TEXT, ")
                .append("lon").append(" TEXT, ")
                .append("radius").append(" INTEGER, ")
                .append("zipcode").append(" TEXT, ")
                .append("zipcode_id").append(" TEXT, ")
                .append("suburb_id").append(" TEXT, ")
                .append("suburb_name").append(" TEXT, ")
                .append("city_id").append(" TEXT, ")
                .append("city_name").append(" TEXT, ")
                .append("only_ads_with_images").append(" INTEGER")
                .append(" )");

        db.execSQL(sb.toString());
    }

    /**
     * savedad_number is a plain INTEGER with no REFERENCES clause, so turning on foreign keys adds
     * no link between this table and savedAds.
     */
    private void createSavedAdAttachmentTable(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();

        sb.append("CREATE TABLE ")
                .append("savedAdAttachments")
                .append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("teldetec_id").append(" TEXT, ")
                .append("savedad_number").append(" INTEGER, ")
                .append("blob").append(" BLOB")
                .append(" )");

        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step for each version from oldVersion + 1 up to newVersion. For example, old 20
        // and new 23 run cases 21, 22 and 23. Versions 1 to 6 have no case, fall to default and do
        // nothing.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {

                // databases below version 7 are upgraded to version 7 and then
                // continue directly after version 11
                case 7: {
                    upgradeBelow7To11(db);
                    // For example, starting from old version 5: case 6 does nothing, then case 7
                    // runs upgradeTo7 and upgradeTo8 and sets version to 11. The loop's increment
                    // resumes at 12, so cases 8 to 11 are skipped, because the rebuilt savedAds
                    // already has adstatus, cat_insert_flags and proof_reading.
                    version = 11;
                }
                // break only leaves the switch; the for loop still increments and continues.
                break;

                // Reached only when the stored version was exactly 7, because older databases jump
                // past this case from case 7.
                case 8: {
                    upgradeTo8(db);
                }
                break;

                case 9: {
                    upgradeTo9(db);
                }
                break;

                case 10: {
                    upgradeTo10(db);
                }
                break;

                case 11: {
                    upgradeTo11(db);
                }
                break;

                // Reached for every database older than 12, including those rebuilt through case
                // 7.
                case 12: {
                    upgradeTo12(db);
                }
                break;

                case 13: {
                    upgradeTo13(db);
                }
                break;

                case 14: {
                    upgradeTo14(db);
                }
                break;

                case 15: {
                    upgradeTo15(db);
                }
                break;

                case 16: {
                    upgradeTo16(db);
                }
                break;

                case 17: {
                    upgradeTo17(db);
                }
                break;

                case 18: {
                    upgradeTo18(db);
                }
                break;

                case 19: {
                    upgradeTo19(db);
                }
                break;

                case 20: {
                    upgradeTo20(db);
                }
                break;

                case 21: {
                    upgradeTo21(db);
                }
                break;

                case 22: {
                    upgradeTo22(db);
                }
                break;

                case 23: {
                    upgradeTo23(db);
                }
                break;

                // Catches any version without a step, including numbers above 23 if DB_VERSION is
                // raised before a matching case is added.
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds savedAds and then runs the savedSearches part of version 8, so the loop can carry
     * on from 12.
     */
    private void upgradeBelow7To11(SQLiteDatabase db) {
        upgradeTo7(db);
        upgradeTo8(db);
    }

    /**
     * Precondition: the old savedAds has every column named in oldColumns. Otherwise the INSERT …
     * SELECT throws, and SQLiteOpenHelper, which runs onUpgrade in a transaction, rolls back the
     * whole upgrade.
     */
    private void upgradeTo7(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();

        // Rename old table
        final String oldSuffix = "Old";
        // Renaming first frees the name savedAds, so createSavedAdTable can create the new table
        // under it.
        sb.append("ALTER TABLE ").append("savedAds")
                .append(" RENAME TO ").append("savedAds")
                .append(oldSuffix);

        db.execSQL(sb.toString());

        // Create new version of the table
        createSavedAdTable(db);

        // Copy stuff over
        // The version-6 columns: the current ones less those that steps 9 and later add.
        final String oldColumns = "_id, headline, text, adnumber, customerid, email, phone, price, pricetype, pricecurrency, date, location, category_id, category, zipcode, zipcode_id, suburb_id, city_id, COUNTRY, adtype, customertype, favourite, adimages, pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, password, is_draft";
        // The builder is reused, so it must be cleared before each statement, or the new SQL would
        // be appended to the old text.
        sb.setLength(0);
        // _id is in the list, so every saved ad keeps its row id through the rebuild.
        sb.append("INSERT INTO ").append("savedAds").append(" (").append(oldColumns).append(")")
                .append(" SELECT ").append(oldColumns).append(" FROM ").append("savedAds")
                .append(oldSuffix);

        // Copies by name, so the columns the new table has beyond these stay empty.
        db.execSQL(sb.toString());

        // Drop old table
        sb.setLength(0);
        // Reached only after the copy succeeds, because execSQL throws on failure before this
        // point.
        sb.append("DROP TABLE ").append("savedAds").append(oldSuffix);

        db.execSQL(sb.toString());
    }

    /**
     * These three statements have no existence check, so each throws if its column is already
     * present. SQLite allows a NOT NULL column in ADD COLUMN only with a non-null default, and -1
     * fills search_id for existing rows.
     */
    private void upgradeTo8(SQLiteDatabase db) {
        final String prefix = "ALTER TABLE " + "savedSearches" + " ADD COLUMN";

        db.execSQL(prefix + " " + "search_id" + " INTEGER NOT NULL DEFAULT -1");
        db.execSQL(prefix + " " + "city_name" + " TEXT");
        db.execSQL(prefix + " " + "suburb_name" + " TEXT");
    }

    /**
     * Runs only for databases stored at version 7 or 8.
     */
    private void upgradeTo9(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "adstatus" + " TEXT");
    }

    private void upgradeTo10(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "cat_insert_flags" + " TEXT");
    }

    private void upgradeTo11(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "proof_reading" + " INTEGER");
    }

    private void upgradeTo12(SQLiteDatabase db) {
        // iterate over all dates and format date in db to new format
        Cursor cursor = db.rawQuery("SELECT " + "date" + " FROM " + "savedAds", null);

        // On an empty table moveToFirst returns false, so no dates are touched and only the
        // picture columns are added.
        if (cursor != null && cursor.moveToFirst()) {
            String date = null;

            do {
                // The cursor holds just the date column, and only the date is read from the
                // AdResult built on it.
                AdResult adResult = new AdResult(cursor);
                date = adResult.getDate();

                try {
                    // parse date with old format
                    Date dateToFormat = TeldetecHelper.FORMATTER1.parse(date);

                    // overwrite date with new format
                    String sqlStmt = "UPDATE " + "savedAds" + " SET " + "date" + " = ?" +
                            " WHERE " + "date" + " = ?";
                    // The WHERE matches the old text, so one statement rewrites every row that has
                    // that same date string; bound arguments keep the date text out of the SQL
                    // itself.
                    db.execSQL(sqlStmt, new Object[]{TeldetecHelper.DB_DATE_FORMAT.format(dateToFormat), date});
                } catch (ParseException e) {
                    // A date that does not parse is logged and kept unchanged, and the loop moves
                    // on to the next row.
                    Timber.e("Following date cannot be parsed: " + date + ". Msg: " + e.getMessage());
                }
            } while (cursor.moveToNext());
        }
        // Closed outside the loop so the cursor is also released when the table was empty.
        if (cursor!=null) {
            cursor.close();
        }

        // add new picture columns
        addColumnsToTable(db, "savedAds",
                "pic9" + " TEXT",
                "pic10" + " TEXT",
                "pic11" + " TEXT",
                "pic12" + " TEXT",
                "pic13" + " TEXT",
                "pic14" + " TEXT",
                "pic15" + " TEXT",
                "pic16" + " TEXT",
                "pic17" + " TEXT",
                "pic18" + " TEXT",
                "pic19" + " TEXT",
                "pic20" + " TEXT");
    }

    /**
     * Because the table is created at its current shape, the columns that steps 14 and 23 would
     * add are already present for any database coming from 12 or below.
     */
    private void upgradeTo13(SQLiteDatabase db) {
        createLastSearchTable(db);
    }

    private void upgradeTo14(SQLiteDatabase db) {
        // addColumnsToTable skips either column if savedSearches already has it.
        addColumnsToTable(db, "savedSearches",
                "ad_type" + " TEXT",
                "customer_type" + " TEXT");
        // A table created at step 13 already has these columns. Only ad_type is checked;
        // customer_type is assumed to be present with it.
        if (!isColumnExistInTable(db, "lastSearches", "ad_type")) {
            addColumnsToTable(db, "lastSearches",
                    "ad_type" + " TEXT",
                    "customer_type" + " TEXT");
        }
    }

    private void upgradeTo15(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "structtext" + " TEXT");
    }

    private void upgradeTo16(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "structdata" + " TEXT");
    }

    private void upgradeTo17(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "adupsells" + " TEXT");
    }

    private void upgradeTo18(SQLiteDatabase db) {
        // Each of the four runs as its own ALTER statement, and existing rows get NULL in each new
        // column.
        addColumnsToTable(db, "savedAds",
                "customernumber" + " TEXT",
                "show_other_customer_ads" + " INTEGER",
                "show_upsell_button" + " INTEGER",
                "recommended_upsell" + " TEXT");
    }

    private void upgradeTo19(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds",
                "is_autopush" + " INTEGER",
                "is_autopush_active" + " INTEGER");
    }

    private void upgradeTo20(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "is_bookmarked" + " INTEGER");
    }

    private void upgradeTo21(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "href_url" + " TEXT");
    }

    private void upgradeTo22(SQLiteDatabase db) {
        addColumnsToTable(db, "savedAds", "active" + " INTEGER");
    }

    private void upgradeTo23(SQLiteDatabase db) {
        // Only a lastSearches table that already existed before step 13 lacks this column.
        if (!isColumnExistInTable(db, "lastSearches", "only_ads_with_images")) {
            addColumnsToTable(db, "lastSearches", "only_ads_with_images" + " INTEGER");
        }
    }

    /**
     * SQLite's ADD COLUMN takes one column per statement, so each "name TYPE" string is run on its
     * own. The strings go into the SQL verbatim. No columns means no statements, and a column
     * the table already has is skipped.
     */
    private void addColumnsToTable(SQLiteDatabase db, String tableName, String... columns) {
        // Table name and column text are pasted into the SQL unescaped; every caller passes fixed
        // names from this class.
        final String addColumnSql = "ALTER TABLE " + tableName + " ADD COLUMN ";

        for (String column : columns) {
        	// After upgradeTo7 the table already has the columns of the later steps.
        	if (!isColumnExistInTable(db, tableName, column.split(" ")[0])) {
        		// For example, "pic9 TEXT" splits to "pic9", and if savedAds lacks that column,
        		// "ALTER TABLE savedAds ADD COLUMN pic9 TEXT" runs.
        		db.execSQL(addColumnSql + column);
        	}
        }
    }
    
	/**
	 * LIMIT 0 returns no rows, but the cursor still lists the table's columns, and getColumnIndex
	 * gives -1 for a name that is not among them. A missing table raises SQLiteException, which is
	 * reported as false. try-with-resources closes any cursor that was opened.
	 */
	private boolean isColumnExistInTable(SQLiteDatabase db, String tableName, String columnName) {
		final String dbQuery = "SELECT * FROM " + tableName + " LIMIT 0";

		try (Cursor cursor = db.rawQuery(dbQuery, null)) {
			return cursor.getColumnIndex(columnName) != -1;
		} catch (SQLiteException e) {
			return false;
		}
	}
}
