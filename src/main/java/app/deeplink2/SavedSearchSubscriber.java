/*
 * Handles the outcome of saving the current search under a name the user chose. The returned id
 * becomes the presenter's selected saved search and is stored in settings. The view then shows
 * success and a filled save icon, the named search parameters go out on the event bus, and an
 * analytics event is logged. Errors are turned into a message by their type, with a generic retry
 * text as the fallback.
 */
package app.deeplink2;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.result.ResultException;
import model.holder.ItemHolder;
import app.search4.SavedSearch;

import org.json.JSONException;

import retrofit.RetrofitError;

public final class SavedSearchSubscriber implements vo.c_2 {

    public final String searchName;
    public final SearchPresenterBase presenter;

    public SavedSearchSubscriber(SearchPresenterBase presenter, String searchName) {
        this.presenter = presenter;
        this.searchName = searchName;
    }

    @Override
    public final void a() {
    }

    // Receives the server id of the newly saved search
    @Override
    public final void b(Object data) {
        // The value is unboxed as a Long, so a value of any other type throws ClassCastException
        // here, before any state changes.
        long timestamp = (Long) data;
        SearchPresenterBase presenter = this.presenter;
        presenter.savedSearchId = timestamp;

        presenter.settings.setSelectedSavedSearchServer(timestamp);

        ((AbstractSearchResultsFragment) presenter.view).showSaveSearchSuccess();
        ((AbstractSearchResultsFragment) presenter.view).setSearchSaveIconFilled(true);
        SavedSearch searchParams = presenter.settings.getSearchParams();
        searchParams.name = searchName;
        presenter.eventBus.g(new ItemHolder(searchParams));
        presenter.tracker.trackEvent("Watch List", "Search Agent activated", presenter.settings.getPreferences().getString("searchTrackingCategoryId", ""));
    }

    @Override
    public final void onError(Throwable error) {
        // A ResultException supplies its own message, and only other errors are checked for JSON
        // or Retrofit types. If a branch leaves the message null or empty, it falls back to the
        // generic text below.
        String message = null;

        if (error instanceof ResultException) {
            String result = ((ResultException)error).userMessage;
            message = result;
        }
        else {
            if (error instanceof JSONException) {
                message = presenter.context.getString(R.string.save_search_failed_json);
            }
            else {
                if (error instanceof RetrofitError) {
                    message = presenter.context.getString(R.string.save_search_failed_server);
                }
            }
        }

        if (TextUtils.isEmpty(message)) {
            message = presenter.context.getString(R.string.common_error_trylater_message);
        }

        ((AbstractSearchResultsFragment) presenter.view).showErrorMessage(message);
    }
}
