/*
 * Checks the content provider's tables under Robolectric with a plain Application, so the app's
 * own application class is not created. setUp registers TeldetecProvider under its authority and
 * then gets the content resolver and a SyncManager that use it. One test writes saved searches
 * through SyncManager and reads them back with SavedSearchModel, and another edits single
 * last-search rows through their item URIs. The last test writes a version 6 database file by hand
 * and opens it with TeldetecDatabaseHelper to see that a saved ad is still there after the
 * upgrade.
 */
package de.teldetec.kleinanzeigen.data.persistence;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The content provider's tables, through SyncManager and the models that read and write its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeldetecProviderTest {

    /**
     * Used for direct queries, inserts, updates and deletes on the provider's URIs.
     */
    private ContentResolver resolver;
    private SyncManager syncManager;

    @Before
    public void setUp() {
        // Must run before the resolver is used: it creates the provider and binds it to this
        // authority, so the CONTENT_URI calls reach it.
        Robolectric.setupContentProvider(TeldetecProvider.class, "de.teldetec.kleinanzeigen.TeldetecProvider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        syncManager = new SyncManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedSearchesFromTheServerAreStoredAsRowsAndDeleted() {
        // price "FREE" and commercial 1 are the server fields that later read back as isFreeOnly
        // and isCustomerCommercial.
        SavedSearch savedSearch = new SavedSearch();
        savedSearch.searchId = 17L;
        savedSearch.search = "fahrrad";
        savedSearch.categoryId = "82";
        savedSearch.cityId = 12;
        savedSearch.cityName = "Berlin";
        savedSearch.radius = 25;
        savedSearch.price = "FREE";
        savedSearch.commercial = 1;
        syncManager.saveSavedSearches(Arrays.asList(savedSearch));

        // The ids come back as strings, so the single search with id 17 gives {"17"}.
        assertArrayEquals(new String[]{"17"}, syncManager.getSavedSearches());

        // The full projection supplies every column SavedSearchModel reads; try-with-resources
        // closes the cursor.
        try (Cursor cursor = resolver.query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES,
                TeldetecProvider.createFullProjectionSavedSearch(), null, null, null)) {
            assertTrue(cursor.moveToFirst());
            SavedSearchModel stored = new SavedSearchModel(cursor);
            assertEquals(17L, stored.getSearchId());
            assertEquals("fahrrad", stored.getQuery());
            assertEquals("82", stored.getCategoryid());
            // The int cityId 12 reads back as the long 12L.
            assertEquals(12L, stored.getCityId());
            assertEquals(25, stored.getRadius());
            assertTrue(stored.isFreeOnly());
            assertTrue(stored.isCustomerCommercial());
        }

        syncManager.deleteSavedSearches();
        assertEquals(0, syncManager.getSavedSearches().length);
    }

    @Test
    public void aSingleLastSearchIsUpdatedAndDeletedThroughItsOwnUri() {
        // insert returns the URI of the new row with its id appended; update and delete below use
        // these item URIs.
        Uri first = resolver.insert(TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                new LastSearchModel.Builder().query("tisch").categoryId("09").build().asContentValues());
        Uri second = resolver.insert(TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                new LastSearchModel.Builder().query("stuhl").categoryId("09").build().asContentValues());

        ContentValues values = new ContentValues();
        values.put("query", "esstisch");
        // An update through an item URI affects exactly that row, so the count is 1.
        assertEquals(1, resolver.update(first, values, null, null));

        assertEquals(1, resolver.delete(second, null, null));

        // A null projection returns all columns, which LastSearchModel reads.
        try (Cursor cursor = resolver.query(TeldetecProvider.CONTENT_URI_LAST_SEARCHES, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            LastSearchModel remaining = new LastSearchModel(cursor);
            // The remaining row must be the first insert, found by the id parsed from its URI, now
            // with the updated query.
            assertEquals(ContentUris.parseId(first), remaining.getId());
            assertEquals("esstisch", remaining.getQuery());
        }
    }

    @Test
    public void savedAdsOfAVersion6DatabaseAreKeptByTheUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        // Removes any file a previous run left, so the hand-made version 6 schema is the only one
        // present.
        app.deleteDatabase("teldetec.db");
        SQLiteDatabase old = app.openOrCreateDatabase("teldetec.db", 0, null);
        old.execSQL("CREATE TABLE savedAds (_id INTEGER PRIMARY KEY AUTOINCREMENT, headline TEXT, text TEXT, adnumber TEXT, customerid TEXT, email TEXT, phone TEXT, price TEXT, pricetype TEXT, pricecurrency TEXT, date TEXT, location TEXT, category_id TEXT, category TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, city_id TEXT, COUNTRY TEXT, adtype TEXT, customertype TEXT, favourite INTEGER, adimages TEXT, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, password TEXT, is_draft INTEGER )");
        old.execSQL("CREATE TABLE savedSearches (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, sorting TEXT, minprice TEXT, maxprice TEXT, free INTEGER, category_id TEXT, category TEXT, vtlat TEXT, vtlon TEXT, radius TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, city_id TEXT, locationText TEXT )");
        old.execSQL("INSERT INTO savedAds (headline, adnumber, date) VALUES ('Sofa', '1234', 'Tue, 3 Mar 2015 10:00:00 +0100')");
        // setVersion writes the schema version into the file, and the helper compares it with its
        // own.
        old.setVersion(6);
        // Closed so the helper opens the file itself instead of sharing this connection.
        old.close();

        // SQLiteOpenHelper runs its upgrade from version 6 before the first query when its own
        // version is higher; the row must survive it.
        try (Cursor cursor = new TeldetecDatabaseHelper(app).getWritableDatabase().rawQuery("SELECT headline, adnumber FROM savedAds", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Sofa", cursor.getString(0));
            assertEquals("1234", cursor.getString(1));
        }
    }
}
