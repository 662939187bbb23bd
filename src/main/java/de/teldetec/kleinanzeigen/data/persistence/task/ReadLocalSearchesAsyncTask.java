/*
 * Reads every saved-search row whose search_id equals -1 from the content provider on a background
 * thread and maps each row to a SavedSearchModel. doInBackground does the query and the mapping.
 * onPostExecute then posts the list as a sticky SearchesReadEvent on the main thread, so
 * subscribers that register later still get the last list.
 */
package de.teldetec.kleinanzeigen.data.persistence.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.events.SearchesReadEvent;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.ArrayList;
import java.util.List;

public class ReadLocalSearchesAsyncTask extends AsyncTask<Void, Void, List<SavedSearchModel>> {

	private ContentResolver mContentResolver;

	public ReadLocalSearchesAsyncTask(ContentResolver contentResolver) {
		mContentResolver = contentResolver;
	}

	@Override
	protected List<SavedSearchModel> doInBackground(Void... voids) {
		List<SavedSearchModel> localSearches = new ArrayList<>();

		String[] projection = TeldetecProvider.createFullProjectionSavedSearch();

		final String where = "search_id = ?";
		// Bound as a selection argument instead of being written into the where string.
		final String[] whereArgs = {"-1"};
		Cursor cursor = mContentResolver.query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, projection, where, whereArgs, null);

		// A null cursor or an empty result skips the loop, so the event then carries an empty list
		// rather than null.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				SavedSearchModel searchModel = new SavedSearchModel(cursor);
				localSearches.add(searchModel);
			} while (cursor.moveToNext());
		}
		// Reached on every path, including when the cursor is null.
		TeldetecHelper.closeCursor(cursor);

		return localSearches;
	}

	@Override
	protected void onPostExecute(List<SavedSearchModel> savedSearchModels) {
		super.onPostExecute(savedSearchModels);
		EventBus.getDefault().postSticky(new SearchesReadEvent(savedSearchModels));
	}
}
