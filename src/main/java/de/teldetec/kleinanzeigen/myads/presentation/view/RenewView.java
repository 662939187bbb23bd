/*
 * View contract for renewing an ad. It toggles progress, switches between the renew and payment
 * fragments, and reports payment failures, transaction info and server errors. It finishes either
 * plainly or with a result.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

public interface RenewView {

    void showProgress(boolean show);

    /**
     * Lets a caller ask whether the payment fragment is showing before deciding to hide it.
     */
    boolean isShowPaymentFragment();

    void hidePaymentFragment();

    void finishSuccess();

    void showPaymentFragment(UpsellModel upsell, PaymentInfoModel paymentInfo);

    void showPaymentFailedDialog();

    void finishWithResult(UpsellModel upsell, String comesFrom, String paymentType);

    void showTransactionInfoDialog(String transactionId);

    void showServerError(String message);

    void showRenewFragment(boolean showPaymentInfo, boolean usePaymentApi, String adId, float price);

    void showGeneralServerError();

    void finish();
}
