package de.teldetec.kleinanzeigen.data.persistence.events;

/**
 * Is published after the saving of multiple items has been triggered and the
 * database operation has been finished.
 */
public class SearchesSavedLocallyEvent {

    /**
     * False means the save finished unsuccessfully; subscribers must check this before relying on
     * stored searches.
     */
    private boolean isSuccessful;

    public SearchesSavedLocallyEvent( final boolean isSuccessful  ) {

        this.isSuccessful = isSuccessful ;
    }

    public boolean isSuccessful() {

        return isSuccessful;
    }
}
