/*
 * Last step after the oldest search was cleared: it ignores the Void input, inserts the search and
 * returns the new row id.
 */
package app.search2;

import app.search.history.LastSearchModel;

import functions.Func1;

public final class SaveSearchAfterRetryCall implements Func1<Void, Long> {

    public final LocalSearchStore localSearchStore;
    public final LastSearchModel lastSearchModel;

    public SaveSearchAfterRetryCall(LocalSearchStore localSearchStore, LastSearchModel lastSearchModel) {
        this.localSearchStore = localSearchStore;
        this.lastSearchModel = lastSearchModel;
    }

    @Override
    public Long call(Void aVoid) {
        return localSearchStore.insertSearch(lastSearchModel);
    }
}
