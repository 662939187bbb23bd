/*
 * Step of saving a search when no duplicate was removed: it uses the stored count to decide
 * whether room must be made first.
 */
package app.search2;

import app.rx.ApiCall;
import app.search.history.LastSearchModel;

import functions.Func1;

import scalar.Success;

public final class RetrySaveCallback implements Func1<Integer, ApiCall<Long>> {

    public final LocalSearchStore localSearchStore;
    public final LastSearchModel lastSearchModel;

    public RetrySaveCallback(LocalSearchStore localSearchStore, LastSearchModel lastSearchModel) {
        this.localSearchStore = localSearchStore;
        this.lastSearchModel = lastSearchModel;
    }

    // at five stored searches the oldest one is removed before inserting
    @Override
    public ApiCall<Long> call(Integer searchCount) {
        ApiCall<Long> result;
        // Equality, not a bound: with five stored, the oldest is deleted and the insert brings the
        // count back to five; with three, the search is inserted directly and the count becomes
        // four.
        if (searchCount == 5) {
            result = ApiCall.fromCallable(new ClearLastSearchCall(localSearchStore.contextHolder))
                    .flatMap(new SaveSearchAfterRetryCall(localSearchStore, lastSearchModel));
        } else {
            Long id = localSearchStore.insertSearch(lastSearchModel);
            result = new Success<>(id);
        }
        return result;
    }
}
