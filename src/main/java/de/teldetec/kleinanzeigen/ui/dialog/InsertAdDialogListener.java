package de.teldetec.kleinanzeigen.ui.dialog;

/**
 * A listener that handles all user interactions on an InsertAdSuccessDialog.
 */
public interface InsertAdDialogListener {

    void onInsertAdClicked();

    /**
     * Receives the id and type of the ad to open.
     */
    void onShowAdClicked(String adId, String adType);

    void onBrowseAdsClicked();
}
