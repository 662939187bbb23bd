/*
 * Receives how many rows DeleteSearchCall removed and chooses the next step of saveSearch.
 */
package app.search2;

import app.rx.ApiCall;
import app.search.history.LastSearchModel;

import functions.Func1;

import scalar.Success;

public final class SaveSearchResultCallback implements Func1<Integer, ApiCall<Long>> {

    public final LocalSearchStore localSearchStore;
    public final LastSearchModel lastSearchModel;

    public SaveSearchResultCallback(LocalSearchStore localSearchStore, LastSearchModel lastSearchModel) {

        this.localSearchStore = localSearchStore;
        this.lastSearchModel = lastSearchModel;
    }

    // an earlier entry with the same query was removed, so the history did not grow
    @Override
    public ApiCall<Long> call(Integer resultCount) {
        ApiCall<Long> result;
        // Any count of one or more inserts directly. Zero means the new query adds a row, so the
        // stored count is checked first through CountSearchesCall and RetrySaveCallback.
        if (resultCount >= 1) {
            Long id = localSearchStore.insertSearch(lastSearchModel);
            result = new Success<>(id);
        } else {
            result = ApiCall.fromCallable(new CountSearchesCall(localSearchStore.persistenceContext))
                    .map(new RetrySaveCallback(localSearchStore, lastSearchModel));
        }
        return result;
    }
}
