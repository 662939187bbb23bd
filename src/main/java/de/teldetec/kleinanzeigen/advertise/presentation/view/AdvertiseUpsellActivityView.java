/*
 * Contract for the upsell purchase screen: it shows payment details and transaction info, reports
 * failure, toggles progress and the back arrow, and finishes with or without the chosen upsell.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

public interface AdvertiseUpsellActivityView {

    void showTransactionInfoDialog(String uri);

    void showUpsellFailedDialog();

    void finishWithResult(UpsellModel upselling,
                          String link, String type);

    void finishWithResult();

    void showProgress(boolean show);

    void showPaymentDetails(UpsellModel upselling,
                            PaymentInfoModel paymentInfo);

    /**
     * Lets callers ask the view whether back navigation is currently allowed.
     */
    boolean isEnableBackNavigation();

    void showToolbarBackArrow(boolean show);
}
