package de.teldetec.kleinanzeigen.phoneverification.presentation.view;

/**
 * Callbacks from the code entry screen: submit, code edits and resend.
 */
public interface CodeSubmitListener {

    /**
     * Event when submit action pressed.
     * @param code Code.
     */
    void onStartSubmit(String code);

    /**
     * Event when code field changes.
     * @param code Code.
     */
    void onCodeChanged(String code);

    /**
     * Request resend code.
     */
    void onRequestResend();
}
