/*
 * Immutable event marking a search start and whether a location is requested on start.
 */
package de.teldetec.kleinanzeigen.event;

public class SearchStartEvent {
    private final boolean isRequestLocationOnStart;

    public SearchStartEvent(boolean isRequestLocationOnStart) {
        this.isRequestLocationOnStart = isRequestLocationOnStart;
    }

    public boolean isRequestLocationOnStart() {
        return isRequestLocationOnStart;
    }
}
