/*
 * Declares what a presenter can ask the quick-search screen to do: enable input, show or hide the
 * keyword and history lists, show last searches, suggestions and saved searches, show loading,
 * open results or a saved search's results, hide the keyboard, and show a cannot-search error.
 * getSearchType lets the presenter read which search type the screen is in.
 */
package de.teldetec.kleinanzeigen.search.presentation.view;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.List;

/**
 * DetailQuickSearch View Interface
 */
public interface DetailQuickSearchView {
    /**
     * Shared int constants, so callers and implementations can compare getSearchType results
     * against the same values.
     */
    int SEARCH_TYPE_NEW = 2;
    int SEARCH_TYPE_QUERY = 3;

    void setQuickSearchEnabled(boolean enabled);

    void showSearchResult();

    void showKeywordList(boolean show);

    void showLastSearches(List<LastSearchModel> lastSearches);

    void showHistoryList(boolean show);

    void showSuggestions(List<SuggestionModel> suggestions);

    void hideKeyboard();

    /**
     * @return type of QuickSearch
     */
    int getSearchType();

    void showLoading(boolean show);

    void showSavedSearchResult(SavedSearchModel savedSearch);

    void showSavedSearches(List<SavedSearchModel> savedSearches);

    void showCannotSearchError();
}
