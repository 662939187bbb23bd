package de.teldetec.kleinanzeigen.phoneverification.presentation.view;

/**
 * Display operations for code entry. Each boolean method switches a state on or off, so a caller
 * must pass false to clear an error or button it showed earlier.
 */
public interface CodeSubmitView {

    /**
     * Enable submit button.
     * @param enable Is enable.
     */
    void enableSubmitButton(boolean enable);

    /**
     * Enable submit code.
     * @param enable Is enable.
     */
    void enableSubmitCode(boolean enable);

    /**
     * Show wrong code error.
     * @param show Is show.
     */
    void showSubmitWrongCodeError(boolean show);

    /**
     * Show resend request button.
     * @param show Is show.
     */
    void showSubmitRequestResend(boolean show);

    /**
     * Show error is submit attempts exceeded.
     * @param show Is show.
     */
    void showSubmitRequestAttemptsError(boolean show);

    /**
     * Show new code requested success message.
     */
    void showResendSuccessMessage();

    /**
     * Show/Hide keyboard.
     * @param showKeyboard Is show.
     */
    void showSubmitKeyboard(boolean showKeyboard);
}
