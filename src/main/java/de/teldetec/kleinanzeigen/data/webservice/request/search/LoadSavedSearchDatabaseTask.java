/*
 * Loads one saved search by its _id row key on a background thread and stores it in the event the
 * caller supplied. doInBackground fills the event through loadSavedSearchByDatabaseId.
 * onPostExecute then drops the context reference and posts the event as sticky on the main thread.
 * When no row matches, the event's saved search is set to null.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.events.AbstractLoadSearchFinishedEvent;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

/**
 * This Task reads the saved search out of the database by an id and sticks it into an event
 */
public class LoadSavedSearchDatabaseTask extends AsyncTask<Void, Void, Void> {

	private Context appContext;
	private long databaseSearchId;
	private AbstractLoadSearchFinishedEvent responseEvent;

	public LoadSavedSearchDatabaseTask(Context appContext, long databaseSearchId, AbstractLoadSearchFinishedEvent responseEvent) {
		this.appContext = appContext;
		this.databaseSearchId = databaseSearchId;
		this.responseEvent = responseEvent;
	}

	@Override
	protected Void doInBackground(Void... params) {
		responseEvent.setSavedSearch(loadSavedSearchByDatabaseId(this.databaseSearchId));
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		// Cleared once the background work is done, so the finished task no longer holds the
		// context.
		appContext = null;
		EventBus.getDefault().postSticky(responseEvent);
	}

	private SavedSearchModel loadSavedSearchByDatabaseId(long id) {
		ContentResolver contentResolver = appContext.getContentResolver();
		final String where = "_id = ?";
		// Concatenating with an empty string turns, for example, 42 into "42" for the bound
		// argument.
		final String[] whereArgs = {id + ""};
		// A null projection requests all columns.
		final Cursor cursor = contentResolver.query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, null, where, whereArgs, null);
		SavedSearchModel searchModel = null;
		// Only the first matching row is used. With no match searchModel stays null.
		if (cursor.moveToFirst()) {
			searchModel = new SavedSearchModel(cursor);
		}
		TeldetecHelper.closeCursor(cursor);
		return searchModel;
	}
}
