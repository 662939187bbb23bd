/*
 * Loads every stored last search as a LastSearchModel, newest first, and wraps the list in
 * Success.
 */
package app.search2;

import android.database.Cursor;

import app.rx.ApiCall;
import app.search.history.LastSearchModel;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import functions.CallableAction;

import scalar.Success;

import java.util.ArrayList;
import java.util.List;

public final class LoadSearchesCall implements CallableAction<ApiCall<List<LastSearchModel>>> {

    public final PersistenceContext persistenceContext;

    public LoadSearchesCall(PersistenceContext persistenceContext) {
        this.persistenceContext = persistenceContext;
    }

    @Override
    public ApiCall<List<LastSearchModel>> call() {
        List<LastSearchModel> lastSearches = new ArrayList<>();
        // All columns are requested because LastSearchModel builds itself from the cursor row;
        // sorting by _id descending puts the most recently inserted row first.
        Cursor cursor = persistenceContext.context.getContentResolver().query(
                TeldetecProvider.LAST_SEARCHES_URI,
                null,
                null,
                null,
                "_id DESC");
        // A null cursor yields an empty list, not null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                lastSearches.add(new LastSearchModel(cursor));
            }
            cursor.close();
        }
        return new Success<>(lastSearches);
    }
}
