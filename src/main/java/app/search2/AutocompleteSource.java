/*
 * Holds the JSON API and the suggestion mapper for autocomplete; AutocompleteCall sends its
 * request through the jsonApi field.
 */
package app.search2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import mapper.SuggestionMapper;

public final class AutocompleteSource {

    public final TeldetecJsonApi jsonApi;
    public final SuggestionMapper suggestionMapper;

    public AutocompleteSource(TeldetecJsonApi jsonApi, SuggestionMapper suggestionMapper) {

        this.jsonApi = jsonApi;
        this.suggestionMapper = suggestionMapper;
    }
}
