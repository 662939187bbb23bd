/*
 * Immutable event carrying an ad and whether it is now bookmarked.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public class BookmarkStateEvent {
    private final AdResult ad;
    private final boolean isBookmarked;

    /**
     * Both values are fixed at construction; the class has no setters.
     */
    public BookmarkStateEvent(AdResult ad, boolean isBookmarked) {
        this.ad = ad;
        this.isBookmarked = isBookmarked;
    }

    public AdResult getAd() {
        return ad;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }
}
