/*
 * Contract that the main screen implements so that other code can drive it. Through it, callers
 * close and open screens, switch decorations, show dialogs and toasts, control bottom navigation
 * and progress, and open login or profile screens. The boolean isShow… methods report screen
 * state, which callers can check before choosing what to open. getIntent and getActivity expose
 * the Android host, so callers can read launch data or use the activity as a context.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.app.Activity;
import android.content.Intent;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;

import java.util.List;

public interface MainView {

    // Global

    void closeTopActivities();

    void closeScreenAdDetails();

    void scrollSearchResultsToAd(AdResult adResult);

    void closeDialogTerms();

    void closeScreenLocationRequestPromo();

    void closeApp();

    Intent getIntent();

    Activity getActivity();

    void showToastSearchFormatError();

    void showToastDeepLinkSearchError();

    void showDialogUpdateMessage(AppMessageResultModel model);

    void showDialogSurvey();

    void showDialogDeviceIdError();

    void showDialogTerms();

    void openTerms();

    void showScreenLocationRequestPromo();

    void notifyOpenNewEditor();

    void showSurvey(String s);

    void showDecorationSearch();

    void showDecorationAdDetails();

    void showDecorationLocationRequestPromo();

    void showDecorationInbox();

    void showDecorationProfile();

    void showDecorationFavorites();

    /**
     * The login flag is passed in, which lets the implementation choose what the favorites screen
     * shows without querying login state itself.
     */
    void showScreenFavorites(boolean isUserLoggedIn);

    // Bottom Navigation

    void openScreenMyAds();

    void openScreenNewAd();

    /**
     * Takes the login state so that the navigation can be built to match it; enableUi below
     * receives the same kind of flag.
     */
    void showBottomNavigation(boolean isLoggedIn);

    void enableUi(boolean isLoggedIn);

    void showProgress(boolean show);

    void selectBottomNavigationItem(int itemId);

    // Search

    boolean isShowScreenSearch();

    void showScreenSearch();

    // Ad Details

    void showScreenAdDetails(int position);

    void updateScreenAdDetails(List<AdResult> adResultList);

    boolean isShowScreenAdDetails();

    // Inbox

    void showToastInboxLoginWarning();

    void showScreenInbox();

    boolean isShowScreenFavorites();

    // Not Possible

    boolean isShowScreenNotPossible();

    // Profile

    void showScreenProfile(String authToken, String userId);

    // Login

    void openLoginPromo(LoginOverlaySource source, String loginAction);
}
