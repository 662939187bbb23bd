/*
 * View contract for the autopush packet screen: it receives upsell options, shows or hides
 * loading, and reports the chosen packet together with its payment data.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

public interface MyAdsAutopushView {

    void setUpsellOptions(UpsellOptionsModel upsellOptions);

    /**
     * Same parameters as MyAdsActivity.onAutopushPacketSelected, which opens the payment screen
     * with them.
     */
    void onAutopushPacketSelected(PaymentInfoModel paymentInfoModel, UpsellModel upsellModel);

    void showLoading(boolean isLoading);
}
