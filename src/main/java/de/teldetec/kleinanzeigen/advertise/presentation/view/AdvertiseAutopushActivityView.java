/*
 * Declares the operations the autopush purchase screen exposes: switching between charge,
 * frequency and payment-details views, toggling progress and the toolbar back arrow, reporting
 * failures, and finishing with a boolean result.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

public interface AdvertiseAutopushActivityView {

    void showTransactionInfoDialog(String uri);

    void showAutopushFailedDialog();

    void finishWithResult(boolean updateResult);

    void showProgress(boolean show);

    void showPaymentDetailsView(UpsellModel autopushOption, PaymentInfoModel paymentInfo);

    void showAutopushFrequencyView();

    void showChargeView();

    void showToolbarBackArrow(boolean show);
}
