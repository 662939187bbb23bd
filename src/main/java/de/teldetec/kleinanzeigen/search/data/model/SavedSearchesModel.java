/*
 * Pairs a list of SavedSearch entities with two counts. All three are set once in the constructor
 * and exposed only through getters.
 */
package de.teldetec.kleinanzeigen.search.data.model;

import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;

import java.util.List;

/**
 * Stores saved searches (remSearches)
 * and the metadata that comes with the webservice result
 */
public class SavedSearchesModel {
    private int count;
    private int totalHits;
    private List<SavedSearch> remSearches;

    public SavedSearchesModel(int count, int totalHits, List<SavedSearch> remSearches) {
        this.count = count;
        this.totalHits = totalHits;
        this.remSearches = remSearches;
    }

    public int getCount() {
        return count;
    }

    public int getTotalHits() {
        return totalHits;
    }

    /**
     * Returns the same list passed to the constructor, so a caller that modifies it changes this
     * model's contents.
     */
    public List<SavedSearch> getRemSearches() {
        return remSearches;
    }
}
