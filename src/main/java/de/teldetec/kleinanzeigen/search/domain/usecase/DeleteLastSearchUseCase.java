/*
 * Removes rows from the recent-searches table through the content resolver, either every row
 * matching a query or the single oldest row. Both methods wrap the work in Observable.defer. The
 * delete therefore runs at subscription, once per subscription and on the subscribing thread, not
 * when the observable is built.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import javax.inject.Inject;

import rx.Observable;

public class DeleteLastSearchUseCase {

    private final Context context;

    @Inject
    public DeleteLastSearchUseCase(Context context) {
        this.context = context;
    }

    Observable<Void> deleteOldestLastSearch() {
        return Observable.defer(() -> Observable.just(deleteOldestLastSearchInternal()));
    }

    Observable<Integer> deleteLastSearch(String query) {
        return Observable.defer(() -> Observable.just(deleteLastSearchInternal(query)));
    }

    private int deleteLastSearchInternal(String query) {
        String[] whereArgs = new String[]{query};
        // Matching ignores case, so deleting "Bike" also removes "bike"; the emitted integer is
        // the number of rows deleted.
        String where = "query = ? COLLATE NOCASE";

        return context.getContentResolver().delete(
                TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                where,
                whereArgs
        );
    }

    private Void deleteOldestLastSearchInternal() {
        // The oldest row is taken to be the one with the smallest _id.
        String where = "_id" + " = (SELECT MIN("
                + "_id"
                + ") FROM "
                + "lastSearches"
                + ")";

        context.getContentResolver().delete(
                TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                where,
                null
        );

        // Returns null so that the observable emits one null item before completing.
        return null;
    }
}
