/*
 * Converts a saved-searches web response into a SavedSearchesModel holding the count, total hits
 * and search list of its remembered-search result set.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearchesResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearchesResultEntity;
import de.teldetec.kleinanzeigen.search.data.model.SavedSearchesModel;

import javax.inject.Inject;

public class SavedSearchTransformer {

    @Inject
    public SavedSearchTransformer() {
    }

    public SavedSearchesModel transform(SavedSearchesResponse response) {
        // Callers must pass a response whose serviceResult and remSearchResultSet are both
        // present.
        SavedSearchesResultEntity rememberedSearches = response.serviceResult.remSearchResultSet;
        return new SavedSearchesModel(rememberedSearches.count, rememberedSearches.totalhits, rememberedSearches.remSearches);
    }

}
