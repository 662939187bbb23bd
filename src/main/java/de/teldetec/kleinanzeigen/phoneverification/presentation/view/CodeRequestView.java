package de.teldetec.kleinanzeigen.phoneverification.presentation.view;

/**
 * Interface for the code request view.
 */

public interface CodeRequestView {

    /**
     * Show or hide progress.
     */
    void showRequestProgress(final boolean show);

    /**
     * Enable the request button.
     */
    void enableRequestButton(final boolean enabled);
}
