package de.teldetec.kleinanzeigen.data.persistence;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.persistence.model.metadata.SavedSearchTableMetaData;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.ArrayList;
import java.util.List;

public class SyncManager {

    private final ContentResolver contentResolver;

    public SyncManager(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Deletes all locally saved ads.
     */
    public void deleteLocalAds() {
        contentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_ADS, null, null);
    }

    /**
     * Deletes a not-favourite my ad.
     * @param adNumber Ad number which will be deleted
     * @return number of deleted rows
     */
    public int deleteUserAd(String adNumber) {
        // A null ad number deletes nothing and returns 0 without touching the provider.
        if (adNumber == null) {
            return 0;
        }
        // Bookmarked copies (favourite = 1) of the same ad number are kept.
        String selection = "adnumber" + " = ? AND " + "favourite" + " = 0"; // 0 as false
        String[] selectionArgs = {adNumber};
        return contentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_ADS, selection, selectionArgs);
    }

    public void deleteBookmarkedAds() {
        contentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_ADS, "favourite" + " = 1", null);
    }

    public void deleteBookmarkedAd(String adNumber) {
        // "1" is passed as text. SQLite applies the INTEGER column's affinity to it, so it still
        // matches favourite = 1.
        String[] selectionArgs = {"1", adNumber};
        contentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_ADS, "favourite" + " = ? AND " + "adnumber" + " = ?", selectionArgs);
    }

    /**
     * Saves single bookmarked ad in stored ads
     * @param resultAd Ad to be saved as bookmark
     */
    public void saveBookmarkedAd(AdResult resultAd) {

        // Goes through the list path so single and bulk saves prepare the ad the same way.
        List<AdResult> resultList = new ArrayList<>(1);
        resultList.add(resultAd);
        saveBookmarkedAds(resultList);
    }

    /**
     * Saves bookmarked ads in stored ads
     * @param searchResultList List of ads which will be saved
     */
    public void saveBookmarkedAds(List<AdResult> searchResultList) {
        // Mutates each passed AdResult (location, favourite flag, image list) before inserting. An
        // empty list inserts nothing.
        for (AdResult resultAd : searchResultList) {

            resultAd.initLocation();

            // flag ad as favourite
            resultAd.setFavourite(true);

            ContentValues values;

            // check if ad has images list
            if (hasAdImages(resultAd)) {
                // Only the list thumbnail is stored, as a one-element image list, in place of the
                // full image list.
                List<String> tmpAdImageList = new ArrayList<>(1);
                tmpAdImageList.add(resultAd.getListThumbnailUrl());
                resultAd.setDbImageList(tmpAdImageList);
            }

            values = resultAd.asContentValues();

            // Each ad is inserted as its own row, with no check for an existing row with the same
            // ad number.
            contentResolver.insert(TeldetecProvider.CONTENT_URI_SAVED_ADS, values);
        }
    }

    public int getBookmarkedAdsCount() {
        String[] columns = {"adnumber"};
        String selection = "favourite" + " = 1"; // 1 as true
        Cursor cursor = contentResolver.query(TeldetecProvider.CONTENT_URI_SAVED_ADS, columns, selection, null, null);

        // A null cursor from the provider counts as no bookmarks.
        if (cursor == null) {
            return 0;
        }

        int bookmarkedCount = cursor.getCount();

        TeldetecHelper.closeCursor(cursor);

        return bookmarkedCount;
    }

    public boolean isAdBookmarked(String adnumber) {
        String[] selectionArgs = {adnumber};
        String[] columns = {BaseColumns._ID};
        // Treats any row for this ad number with no password as bookmarked, without looking at the
        // favourite flag.
        String selection = "adnumber" + " = ? AND " + "password" + " is null";

        Cursor cursor = contentResolver.query(TeldetecProvider.CONTENT_URI_SAVED_ADS, columns, selection, selectionArgs, null);

        // A null cursor counts as not bookmarked.
        boolean isAdBookmarked = (cursor != null) && (cursor.getCount() > 0);

        TeldetecHelper.closeCursor(cursor);

        return isAdBookmarked;
    }

    /**
     * Returns the server ids of the locally stored saved searches.
     */
    public String[] getSavedSearches() {
        String[] columns = {SavedSearchTableMetaData.SEARCH_ID};
        Cursor cursor = contentResolver.query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, columns, null, null, null);

        if (cursor == null) {
            return new String[0];
        }

        String[] searchIds = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            searchIds[cursor.getPosition()] = cursor.getString(0);
        }

        TeldetecHelper.closeCursor(cursor);

        return searchIds;
    }

    /**
     * Stores saved searches loaded from the server, one row each.
     * @param savedSearches Saved searches which will be stored
     */
    public void saveSavedSearches(List<SavedSearch> savedSearches) {
        for (SavedSearch savedSearch : savedSearches) {
            contentResolver.insert(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, new SavedSearchModel(savedSearch).asContentValues());
        }
    }

    /**
     * Deletes all locally stored saved searches.
     */
    public void deleteSavedSearches() {
        contentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, null, null);
    }

    private boolean hasAdImages(AdResult resultAd) {
        // Both null and empty lists count as no images.
        return (resultAd.getAdImageList() != null) && !resultAd.getAdImageList().isEmpty();
    }
}
