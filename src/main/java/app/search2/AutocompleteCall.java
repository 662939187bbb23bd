/*
 * Fetches search suggestions for a query from the JSON API and turns each one into a
 * SearchHistoryEntry. An entry carries the suggestion text, the query of this call and, when
 * present, a category filter. The result is always wrapped in Success; a list comes back only for
 * a successful response, and otherwise the value is null.
 */
package app.search2;

import app.rx.ApiCall;
import app.search.history.SearchFilter;
import app.search.history.SearchHistoryEntry;

import functions.CallableAction;

import scalar.Success;

import retrofit.RetrofitError;

import suggest.Suggestion;
import suggest.SuggestionCategory;
import suggest.SuggestionResponse;

import java.util.ArrayList;
import java.util.List;

public final class AutocompleteCall implements CallableAction<ApiCall<List<SearchHistoryEntry>>> {

    public final AutocompleteSource autocompleteSource;
    public final String query;

    public AutocompleteCall(AutocompleteSource autocompleteSource, String query) {

        this.autocompleteSource = autocompleteSource;
        this.query = query;
    }

    @Override
    public ApiCall<List<SearchHistoryEntry>> call() {
        List<SearchHistoryEntry> result = null;
        try {
            SuggestionResponse response = autocompleteSource.jsonApi.getSearchAutocomplete(query, "0");
            if (response.isSuccess()) {
                List<Suggestion> suggestions = response.serviceResult.suggestions;
                // A successful response with no suggestions still yields an empty list, so callers
                // can tell it apart from the null of a failed or unsuccessful request.
                result = new ArrayList<>(0);
                if (suggestions != null && !suggestions.isEmpty()) {
                    for (Suggestion suggestion : suggestions) {
                        SearchHistoryEntry.Builder entryBuilder = new SearchHistoryEntry.Builder();
                        entryBuilder.suggestion = suggestion.suggestion;
                        SuggestionCategory category = suggestion.category;
                        SearchFilter filter;
                        if (category != null) {
                            SearchFilter.Builder filterBuilder = new SearchFilter.Builder();
                            filterBuilder.id = category.id;
                            filterBuilder.name = category.name;
                            Boolean hidden = category.hidden;
                            // Missing hidden or highlight flags default to false; for example, a
                            // category with hidden true and highlight null gives hidden=true,
                            // highlight=false.
                            filterBuilder.hidden = hidden == null ? false : hidden.booleanValue();
                            Boolean highlight = category.highlight;
                            filterBuilder.highlight = highlight == null ? false : highlight.booleanValue();
                            filter = new SearchFilter(filterBuilder);
                        } else {
                            // A suggestion without a category gets a null filter but is still
                            // added to the list.
                            filter = null;
                        }
                        entryBuilder.category = filter;
                        // Every entry records the query this call was made with, not the
                        // suggestion text.
                        entryBuilder.query = query;
                        result.add(new SearchHistoryEntry(entryBuilder));
                    }
                }
            }
        } catch (RetrofitError error) {
            // a failed request yields no suggestion list
        }
        return new Success<>(result);
    }
}
