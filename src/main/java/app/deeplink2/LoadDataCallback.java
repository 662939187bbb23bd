/*
 * Reacts to the end of the chain that updateTitle starts to delete a saved search. On completion
 * it posts the removed id on the event bus, clears the id and the stored selection, and empties
 * the save icon. On error it shows the error's own user message, or a generic retry text.
 */
package app.deeplink2;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.result.ResultException;
import model.holder.TimestampHolder;

public final class LoadDataCallback implements vo.c_2 {

    public final SearchPresenterBase presenter;

    public LoadDataCallback(SearchPresenterBase presenter) {
        this.presenter = presenter;
    }

    // Completion: the saved search has been removed
    @Override
    public final void a() {
        SearchPresenterBase presenter = this.presenter;
        // The event is built before the id is reset to -1, so it still carries the removed
        // search's id.
        presenter.eventBus.g(new TimestampHolder(presenter.savedSearchId));
        presenter.savedSearchId = -1L;
        presenter.settings.clearSelectedSavedSearchServer();
        ((AbstractSearchResultsFragment) presenter.view).setSearchSaveIconFilled(false);
    }

    @Override
    public final void b(Object input) {
    }

    @Override
    public final void onError(Throwable error) {
        String message = null;

        if (error instanceof ResultException) {
            message = ((ResultException) error).userMessage;
        }

        if (TextUtils.isEmpty(message)) {
            message = presenter.context.getString(R.string.common_error_trylater_message);
        }

        ((AbstractSearchResultsFragment) presenter.view).showErrorMessage(message);
    }
}
