/*
 * Keeps the recent-search history through the content provider. saveSearch first deletes any entry
 * with the same query. SaveSearchResultCallback then either inserts at once, or counts the entries
 * and, at exactly five, drops the oldest before inserting, so a full history stays at five. The
 * call objects in that chain reach the provider through this store's persistenceContext and
 * contextHolder, while insertSearch uses the store's own context.
 */
package app.search2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.rx.ApiCall;
import app.search.history.LastSearchModel;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

public final class LocalSearchStore {

    public final Context context;
    public final PersistenceContext persistenceContext;
    public final ContextHolder contextHolder;

    public LocalSearchStore(Context context, PersistenceContext persistenceContext, ContextHolder contextHolder) {

        this.context = context;
        this.persistenceContext = persistenceContext;
        this.contextHolder = contextHolder;
    }

    /**
     * Writes each LastSearchModel field to its column and returns the new row id parsed from the
     * URI the provider returns; a URI ending in /12 gives 12.
     */
    public long insertSearch(LastSearchModel lastSearchModel) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = TeldetecProvider.LAST_SEARCHES_URI;
        ContentValues values = new ContentValues();
        values.put("query", lastSearchModel.query);
        values.put("city_id", lastSearchModel.cityId);
        values.put("city_name", lastSearchModel.cityName);
        values.put("suburb_id", lastSearchModel.suburbId);
        values.put("suburb_name", lastSearchModel.suburbName);
        values.put("zipcode_id", lastSearchModel.zipcodeId);
        values.put("zipcode", lastSearchModel.zipcode);
        values.put("vtlat", lastSearchModel.vtLat);
        values.put("vtlon", lastSearchModel.vtLon);
        values.put("category_id", lastSearchModel.categoryId);
        values.put("category", lastSearchModel.category);
        // Booleans are stored as integers, 1 for true and 0 for false; only_ads_with_images below
        // follows the same rule.
        values.put("free", Integer.valueOf(lastSearchModel.free ? 1 : 0));
        values.put("minprice", lastSearchModel.minPrice);
        values.put("maxprice", lastSearchModel.maxPrice);
        values.put("radius", Integer.valueOf(lastSearchModel.radius));
        values.put("ad_type", lastSearchModel.adType);
        values.put("customer_type", lastSearchModel.customerType);
        values.put("sorting", lastSearchModel.sorting);
        values.put("only_ads_with_images", Integer.valueOf(lastSearchModel.onlyAdsWithImages ? 1 : 0));
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    // an entry with the same query is removed before the search is stored
    public ApiCall<Long> saveSearch(final LastSearchModel lastSearchModel) {
        // For example, saving "Sofa" while "sofa" is stored deletes one row and inserts the new
        // one, so the count is unchanged.
        final String query = lastSearchModel.query;
        return ApiCall.fromCallable(new DeleteSearchCall(contextHolder, query))
                .map(new SaveSearchResultCallback(this, lastSearchModel));
    }
}
