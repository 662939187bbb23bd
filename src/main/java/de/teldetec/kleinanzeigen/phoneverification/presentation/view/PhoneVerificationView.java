package de.teldetec.kleinanzeigen.phoneverification.presentation.view;

/**
 * Full screen contract for phone verification. It adds progress, errors, navigation between the
 * request and submit screens, and finishing with a result.
 */
public interface PhoneVerificationView extends CodeSubmitView {

    /**
     * Show progress dialog.
     */
    void showProgress();

    /**
     * Hide progress dialog.
     */
    void hideProgress();

    /**
     * Show user common error.
     */
    void showCommonError();

    /**
     * Show custom error message.
     *
     * @param errorMessage Message.
     */
    void showErrorMessage(String errorMessage);

    /**
     * Send profile edit result with user data.
     *
     * @param requestCode Edit request code.
     */
    void sendResult(Integer requestCode);

    /**
     * Finish Screen.
     */
    void finish();

    /**
     * Show request fragment.
     *
     * @param showResult Is show result.
     * @param phoneNumber Phone number for verify
     */
    void showRequestFragment(boolean showResult, String phoneNumber);

    /**
     * Show submit fragment.
     *
     * @param showResult Is show result.
     * @param phoneNumber Phone number for verify
     */
    void showSubmitFragment(boolean showResult, String phoneNumber);

    /**
     * Shows the screen for exceeded attempts with the given message text.
     */
    void showErrorAttemptsFragment(String message);
}
