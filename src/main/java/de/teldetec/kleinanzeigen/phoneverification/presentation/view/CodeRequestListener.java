package de.teldetec.kleinanzeigen.phoneverification.presentation.view;

/**
 * Receives the action from the code request screen that starts a request.
 */
public interface CodeRequestListener {

    /**
     * Event when submit action pressed.
     */
    void onStartRequest();
}
