/*
 * Deletes the stored searches whose query matches the given text regardless of case and returns
 * how many rows were removed.
 */
package app.search2;

import app.rx.ApiCall;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import functions.CallableAction;

import scalar.Success;

public final class DeleteSearchCall implements CallableAction<ApiCall<Integer>> {

    public final ContextHolder contextHolder;
    public final String query;

    public DeleteSearchCall(ContextHolder contextHolder, String query) {
        this.contextHolder = contextHolder;
        this.query = query;
    }

    @Override
    public ApiCall<Integer> call() {
        String[] selectionArgs = {query};
        // The query is bound through ?, so its text is never parsed as SQL; with NOCASE, saving
        // "Bike" removes an earlier "bike".
        Integer deleted = contextHolder.context.getContentResolver().delete(
                TeldetecProvider.LAST_SEARCHES_URI, "query = ? COLLATE NOCASE", selectionArgs);
        return new Success<>(deleted);
    }
}
