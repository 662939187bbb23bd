/*
 * Immutable event carrying the saved-search model that a search load should use.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

public class SearchLoadEvent {

    private final SavedSearchModel searchModel;

    public SearchLoadEvent(SavedSearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public SavedSearchModel getSearchModel() {
        return searchModel;
    }
}
