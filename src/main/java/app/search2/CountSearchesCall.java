/*
 * Counts the stored last searches by querying the provider and reading the cursor's row count.
 */
package app.search2;

import android.database.Cursor;

import app.rx.ApiCall;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import functions.CallableAction;

import scalar.Success;

public final class CountSearchesCall implements CallableAction<ApiCall<Integer>> {

    public final PersistenceContext persistenceContext;

    public CountSearchesCall(PersistenceContext persistenceContext) {
        this.persistenceContext = persistenceContext;
    }

    @Override
    public ApiCall<Integer> call() {
        // don't need to read the values, just the count
        String[] columns = {"_id"};
        Cursor cursor = persistenceContext.context.getContentResolver().query(
                TeldetecProvider.LAST_SEARCHES_URI,
                columns,
                null,
                null,
                null);
        int count;
        // A null cursor counts as zero searches, and a real cursor is closed once counted;
        // RetrySaveCallback compares this count with five.
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
        }
        return new Success<>(count);
    }
}
