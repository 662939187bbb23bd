/*
 * Immutable event carrying the id of a deleted saved search as a primitive long.
 */
package de.teldetec.kleinanzeigen.event;

public class SavedSearchDeletedEvent {

    private final long searchId;

    public SavedSearchDeletedEvent(long searchId) {
        this.searchId = searchId;
    }

    public long getSearchId() {
        return searchId;
    }
}
