/*
 * Deletes the single row with the smallest _id from the last-searches table and reports success
 * with no value.
 */
package app.search2;

import app.rx.ApiCall;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import functions.CallableAction;

import scalar.Success;

public final class ClearLastSearchCall implements CallableAction<ApiCall<Void>> {

    public final ContextHolder contextHolder;

    public ClearLastSearchCall(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    // removes the oldest stored search
    @Override
    public ApiCall<Void> call() {
        // The subquery names the lastSearches table directly, so it must match the table behind
        // LAST_SEARCHES_URI; with an empty table MIN yields NULL and nothing is deleted.
        contextHolder.context.getContentResolver().delete(TeldetecProvider.LAST_SEARCHES_URI,
                "_id = (SELECT MIN(_id) FROM lastSearches)",
                null);
        return new Success<>(null);
    }
}
