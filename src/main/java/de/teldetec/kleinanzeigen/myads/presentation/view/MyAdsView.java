/*
 * View contract for the user's ad list. A caller fills and clears the list, inserts headers and
 * empty states per MyAdsAdapter.Type, and drives the progress, pull-to-refresh and error states.
 * It also triggers navigation to the upsell, advertise, renew, detail and login screens. Changes
 * to a single ad (remove, activate, deactivate, progress) are pushed as separate calls that each
 * take the affected AdResult.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

import java.util.List;

public interface MyAdsView {

    void showLogin(boolean showReloginInfos);

    void updateAdList(List<AdResult> adList);

    void clearAdList();

    void showListProgressBar(boolean show);

    void addEmptyState(MyAdsAdapter.Type type);

    /**
     * Adds a section header for adapterType; the caller supplies the title and the ad count
     * together.
     */
    void addHeader(String headerTitle, MyAdsAdapter.Type adapterType, int adCount);

    void showListView(boolean showListView);

    void showError(String errorMessage);

    void clearProgress();

    void showLoadingAds();

    void enablePrimaryButtonsInList(boolean enable);

    /**
     * The only method here that returns data to the caller: the number of ads the view currently
     * lists.
     */
    int getDisplayedAdsCount();

    void showNoItems();

    void showLoadingAdsFinished(int adCount);

    void openUpsellOptions(AdResult adresult, List<UpsellModel> upsells);

    void openAdvertise(String url);

    /**
     * Renewal takes the ad's title, its id, its creation time as a long, and a target url.
     */
    void openRenew(String adTitle, String adId, long adCreatedDate, String url);

    void showAdDetail(AdResult adResult);

    void removeAd(AdResult adResult);

    void showProgress(AdResult adResult);

    void deactivateAd(AdResult adResult);

    void activateAd(AdResult adResult);

    /**
     * Unlike the other per-ad calls, this one takes a type string plus an autopush result model
     * rather than an AdResult.
     */
    void updateAd(String type, AutoPushActionResultModel autoPushActionResultModel);

    void showRenewSuccess();

    void showAdInReviewDialog();

    void showDeleteAdDialog();

    void showAdCount(int adCount);

    void showMessageAutopushSuccess();

    void showUpsellSuccessDialog(UpsellModel showSuccessDialogForUpsell);

    void showPullDownRefreshIndicator(boolean visible);

    void setListViewEnabled(boolean isEnabled);

    void setPullDownRefreshEnabled(boolean isEnabled);

    void setAutoPushFrequencies(List<AutopushFrequencyModel> frequencies);
}
