package de.teldetec.kleinanzeigen.search.presentation.view;

/**
 * Commands to update toolbar components
 */
public interface ToolbarFilterManagement {
    /**
     * Set number of filters currently applied
     *
     * @param count how many filters applied
     */
    void setFiltersCount(int count);

    /**
     * Shows or hides the reset button separately from the count set above.
     */
    void setResetButtonVisibility(boolean visible);
}
