/*
 * Fetches keyword suggestions for a search term, using the default category path, and maps them
 * with SuggestionMapper. autocomplete makes a blocking API call. getKeywordSuggestions wraps it in
 * defer, so the call runs at subscription on the subscribing thread.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete.SearchSuggestionResponse;
import de.teldetec.kleinanzeigen.search.domain.mapper.SuggestionMapper;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;

public class SearchAutocompleteUseCase {
    private final TeldetecJsonApi api;
    private final SuggestionMapper mapper;

    @Inject
    public SearchAutocompleteUseCase(TeldetecJsonApi api, SuggestionMapper mapper) {
        this.api = api;
        this.mapper = mapper;

    }

    public List<SuggestionModel> autocomplete(final String searchTerm) {
        SearchSuggestionResponse response;

        try {
            response = api.getSearchAutocomplete(searchTerm, PreferenceHelper.DEFAULT_CAT_PATHNO);
        } catch (RetrofitError retroErr) {
            // A RetrofitError from the request returns null instead of propagating.
            return null;
        }

        // A non-OK result code also gives null, which is distinct from an empty list of
        // suggestions; through getKeywordSuggestions that null is emitted as the item.
        return response.isResultCodeOk() ? mapper.transform(response, searchTerm) : null;
    }

    public Observable<List<SuggestionModel>> getKeywordSuggestions(final String searchTerm) {
        return Observable.defer(() -> Observable.just(autocomplete(searchTerm)));
    }
}
