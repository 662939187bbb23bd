/*
 * Holds a list of saved searches as an event payload, storing and returning the given list
 * reference unchanged, null included.
 */
package de.teldetec.kleinanzeigen.data.persistence.events;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

import java.util.List;

public class SearchesReadEvent {
    private List<SavedSearchModel> savedSearches;

    public SearchesReadEvent(final List<SavedSearchModel> savedSearches) {
        this.savedSearches = savedSearches;
    }

    public List<SavedSearchModel> getSavedSearches() {
        return savedSearches;
    }
}
