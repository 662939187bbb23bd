/*
 * View contract for the credits screen: it shows credit and autopush counts, loading, refresh and
 * error states, login prompts and upsell success. It also exposes its host Activity to callers.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

import android.app.Activity;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

public interface MyCreditsView {

    void addCreditsStatus(int credits, int autopushAdCount);

    void openAutoPush();

    void onNotLogin();

    void showLoadingState();

    void showLoadingStateFinished();

    void showError(String pleaseCheckYourConnectionAndTryAgain, boolean showList);

    void showLogin();

    void clearList();

    void setPullDownRefreshEnabled(boolean isEnabled);

    void showPullDownRefreshIndicator(boolean visible);

    void showUpsellSuccessDialog(UpsellModel showSuccessDialogForUpsell);

    Activity getActivity();
}
