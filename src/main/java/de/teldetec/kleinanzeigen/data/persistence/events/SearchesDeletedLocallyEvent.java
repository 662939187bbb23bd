package de.teldetec.kleinanzeigen.data.persistence.events;

/**
 * Is published after the deletion of a item has been persisted to the local
 * cache.
 */
public class SearchesDeletedLocallyEvent {

    private String tag;

    /**
     * The tag is stored exactly as passed, unchecked, and may be null.
     */
    public SearchesDeletedLocallyEvent( final String tag ) {

        this.tag = tag;
    }

    public String getTag() {

        return tag;
    }
}
