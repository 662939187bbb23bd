package de.teldetec.kleinanzeigen.search.presentation.view;

/**
 * Callback, when a single filter has been reset
 */
public interface FilterReset {
    /**
     * Takes no arguments, so the receiver must already know which filter it belongs to.
     */
    void onReset();
}
