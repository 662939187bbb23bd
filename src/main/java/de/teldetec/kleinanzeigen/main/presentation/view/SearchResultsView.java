/*
 * Contract for the search results screen that a presenter drives. It refreshes the result list,
 * sort type, filter count and saved-search state, and toggles progress, scroll-up and toolbar
 * behaviour. It also reports errors through snackbars, toasts and dialogs, and opens filter,
 * saved-search, quick-search and login screens. isListEmpty and isShowScreenNotPossible return
 * state the caller can query before it acts.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.app.Activity;
import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;
import de.teldetec.kleinanzeigen.ui.model.SearchResultsHeaders;

import java.util.List;

public interface SearchResultsView {

    /**
     * Takes the new results together with their header data and a ResetSearch value, so the
     * implementation can decide in one call whether to replace the list or append to it.
     */
    void updateList(List<AdResult> adResultList,
                    SearchResultsHeaders headerResult,
                    ResetSearch shouldResetSearch);

    void updateSortType(int sortType);

    void updateFiltersCount(int filtersCount);

    void showNoResults(boolean show);

    void updateSearchSavedState(boolean isSaved);

    void updateBookmark(AdResult adResult);

    void showProgress(boolean show);

    void showProgressList(boolean show);

    void disableLoadNextPage(boolean disable);

    void showScrollUpButton(boolean show);

    void animateScrollUpButton(boolean show);

    void showAdDetails(AdResult adResult);

    void showLocationPromoRequest();

    void showSnackbarErrorNetworkConnection();

    void showToastErrorServerProblem();

    void showToastErrorLoadSavedSearch();

    void scrollListUp(boolean animate);

    String getTag();

    /**
     * The anchor view and adapter position place the popup, and the two flags carry the current
     * price and distance sort directions so the menu can reflect them.
     */
    void openSortPricePopupMenu(View view, int adapterPosition, boolean isSortPriceUp, boolean isSortDistanceUp);

    void openSavedSearches();

    void showSearchSaveButton(boolean show);

    void showSearchToolbarTitle();

    void showSearchToolbarKeyword(String keyword);

    void openQuickSearch(String keyword);

    void enableToolbarScroll(boolean enable);

    void expandToolbar();

    void showSnackbarShowSavedSearches();

    void showToastMessage(String message);

    /**
     * id identifies the saved search, and autoName is offered as the starting name in the dialog.
     */
    void showDialogEnterSavedSearchName(long id, String autoName);

    void showDialogEnterLocation(String lastLocation);

    boolean isListEmpty();

    void openFilter();

    void updateAdDetailsList(List<AdResult> adDetailsList);

    Activity getActivity();

    void openLoginPromo();

    void onLogin();

    void onLogout();

    void clearList();

    boolean isShowScreenNotPossible();
}
