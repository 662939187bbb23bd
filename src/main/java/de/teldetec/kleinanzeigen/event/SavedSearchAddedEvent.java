/*
 * Immutable event carrying the saved-search model that was added.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

public class SavedSearchAddedEvent {

    private final SavedSearchModel searchModel;

    /**
     * The model is stored exactly as passed.
     */
    public SavedSearchAddedEvent(SavedSearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public SavedSearchModel getSearchModel() {
        return searchModel;
    }
}
