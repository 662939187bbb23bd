/*
 * Loads saved searches from the app's content provider as model objects, highest search_id first,
 * and wraps them in an RxJava Observable. Because of defer, the query runs on each subscription
 * rather than when getSavedSearches is called.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.Context;
import android.database.Cursor;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetSavedSearchesUseCase {
	private final Context context;

	@Inject
	public GetSavedSearchesUseCase(Context context) {
		this.context = context;
	}

	public Observable<List<SavedSearchModel>> getSavedSearches(final int limit) {
		return Observable.defer(() -> Observable.just(getSavedSearchesInternal(limit)));
	}

	private List<SavedSearchModel> getSavedSearchesInternal(int limit) {
		List<SavedSearchModel> savedSearchModels = new ArrayList<>();
		// The limit rides on the sort-order string, so limit 5 yields "search_id DESC LIMIT 5" and
		// caps the rows returned.
		String sortOrder = "search_id DESC LIMIT " + limit;
		Cursor cursor = context.getContentResolver().query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, null, null, null, sortOrder);
		// A null cursor yields an empty list instead of an error.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				savedSearchModels.add(new SavedSearchModel(cursor));
			}
			cursor.close();
		}
		return savedSearchModels;
	}

}
