/*
 * Contract for the autopush charge view: it takes upsell options and a selected index, swaps the
 * continue and charge buttons, and shows credit levels.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

public interface AdvertiseAutopushChargeView {

    void setUpsellOptions(UpsellOptionsModel options);
    void setSelectedItem(int selectedItem);

    void showContinueButton();

    void showChargeButton();

    void showCredit(int credit);

    void showCreditLow(int creditLowThreshold);

    void showCreditEmpty();
}
