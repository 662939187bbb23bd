/*
 * Base for events that report a finished search load, carrying the saved search that was loaded;
 * it is null until setSavedSearch is called.
 */
package de.teldetec.kleinanzeigen.data.webservice.events;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

public abstract class AbstractLoadSearchFinishedEvent {

    private SavedSearchModel savedSearch;


    public void setSavedSearch(SavedSearchModel savedSearch) {
        this.savedSearch = savedSearch;
    }

    public SavedSearchModel getSavedSearch() {
        return savedSearch;
    }

}
