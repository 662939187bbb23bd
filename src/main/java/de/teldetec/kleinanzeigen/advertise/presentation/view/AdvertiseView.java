/*
 * Contract for the main ad creation and editing screen: it opens the editor and the category and
 * contact choosers, shows field errors, progress, info and maintenance messages, presents upsell
 * and autopush options, and ends through finish or setResultAndFinish.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.List;

public interface AdvertiseView {

    void openEditor();
    void openCategoryChooser();
    void openContactChooser();
    void hideNewsletterRegistration();
    void hideUwgNotification();

    void finish();
    void setAd(AdResult ad);

    void showProgressBar(boolean show);
    void setCategoryEnabled(boolean enabled);
    void showCategoryError(boolean visible);
    void showLocationError(boolean visible);
    void showPriceError(boolean visible);
    void showPublishButton();
    void showContinueButton();
    /**
     * showInfo is overloaded: this variant takes a string resource id, while the other takes
     * ready-made text.
     */
    void showInfo(int stringId);


    void setUpsellOptions(UpsellOptionsModel upsellingOptions);
    void setStructBlocks(StructBlocksModel value);

    void showDescriptionError(String errorText);
    void showHeadlineError(String errorText);

    /**
     * Passes the draft, edit and paid-ad flags together with the ad, so the finishing result
     * carries all four values in one call.
     */
    void setResultAndFinish(boolean hasDrafts, boolean isEdit, boolean isNewPaidAd, AdResult ad);

    void showDialog(String dialogTag);

    void showInfo(String info);

    void showMaintenanceAlert(String errorText);

    void hideUi(boolean hidden);

    void showUpsellingOptions(List<UpsellModel> upselling);

    void showAutopushOptions(UpsellOptionsModel upsellingOptions, String autopushListingLink);

    void showCommercialInfoPopup();
}
