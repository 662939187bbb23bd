/*
 * Reads the recent-searches table through the content resolver, returning either full models or
 * only a row count. Both public methods defer the query until subscription. Each subscriber
 * therefore runs its own query and sees the table as it is at that moment.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;
import android.database.Cursor;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetLastSearchesUseCase {

    private final Context context;

    @Inject
    public GetLastSearchesUseCase(Context context) {
        this.context = context;
    }

    public Observable<List<LastSearchModel>> getLastSearches() {
        return Observable.defer(() -> Observable.just(getLastSearchesInternal()));
    }

    public Observable<Integer> getLastSearchesCount() {
        return Observable.defer(() -> Observable.just(getLastSearchesCountInternal()));
    }

    private List<LastSearchModel> getLastSearchesInternal() {
        final List<LastSearchModel> lastSearches = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                null,
                null,
                null,
                "_id" + " DESC"
        );

        // A null cursor from the resolver yields an empty list instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                lastSearches.add(new LastSearchModel(cursor));
            }
            cursor.close();
        }
        return lastSearches;
    }

    private Integer getLastSearchesCountInternal() {
        int itemsCount = 0;
        final Cursor cursor = context.getContentResolver().query(
                TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
                new String[]{
                        "_id"
                },
                null,
                null,
                null
        );

        if (cursor != null) {
            // A null cursor leaves the count at zero.
            itemsCount = cursor.getCount();
            cursor.close();
        }

        return itemsCount;
    }
}
