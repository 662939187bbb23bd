/*
 * Turns an autocomplete web response into a list of suggestion models, tagging each one with the
 * query that produced it. The public transform walks the response's suggestion list and hands each
 * entry to the private entity overload. That overload maps the optional category through the
 * category overload. The three overloads are chosen only by parameter type.
 */
package de.teldetec.kleinanzeigen.search.domain.mapper;

import de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete.SearchSuggestionResponse;
import de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete.SuggestionEntity;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import suggest.SuggestionCategory;

public class SuggestionMapper {

    @Inject
    public SuggestionMapper() {
    }

    public List<SuggestionModel> transform(SearchSuggestionResponse searchSuggestionResponse, String query) {
        List<SuggestionEntity> suggestions = searchSuggestionResponse.serviceResult.suggestions;
        // Starting empty means a null or empty suggestion list returns an empty list rather than
        // null.
        List<SuggestionModel> resultList = new ArrayList<>(0);

        if (suggestions != null && !suggestions.isEmpty()) {
            for (SuggestionEntity response : suggestions) {
                resultList.add(transform(response, query));
            }
        }
        return resultList;
    }

    private SuggestionModel transform(SuggestionEntity suggestionResponse, String query) {
        return new SuggestionModel.Builder()
                .suggestion(suggestionResponse.suggestion)
                .category(transform(suggestionResponse.category))
                .query(query)
                .build();
    }

    private CategoryModel transform(SuggestionCategory category) {
        if (category != null) {
            return new CategoryModel.Builder()
                    .id(category.id)
                    .name(category.name)
                    .hidden(category.hidden != null && category.hidden)
                    .highlight(category.highlight != null && category.highlight)
                    .build();
        } else {
            // A missing category gives the suggestion a null CategoryModel.
            return null;
        }
    }
}
