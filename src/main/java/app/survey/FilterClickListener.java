/*
 * Click handler that works with DialogClickListener on the same screens: the kind picks an action
 * on the stored target, and the target's type must match it or the cast throws. The actions are
 * declining the survey, the secondary media action, showing or hiding the password, submitting a
 * verification code, cancelling the success dialog, opening the gallery and, at kind 4, applying
 * the search filter. Applying checks price and address, copies the chosen filter into the user
 * session, updates the location history and tracking, saves a last-search snapshot on the io
 * scheduler, and only then shows search results.
 */
package app.survey;

import android.view.View;
import android.widget.Toast;

import app.address.Address2;
import app.cache.AppEventBus;
import app.category.Category;
import app.events.SurveyEvents;
import search.presentation.SearchFilterPresenter;
import app.search.history.LastSearchModel;
import app.search4.SavedSearch;
import app.tracking.SearchTracking;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import java.util.List;

import rx.schedulers.Schedulers;

public final class FilterClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public FilterClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Cancel button of StartSurveyDialog: posts a false SurveyChoiceEvent, then dismisses,
            // mirroring the start button.
            case 0: {
                StartSurveyDialog dialog = (StartSurveyDialog) target;

                AppEventBus instance = AppEventBus.getDefault();
                instance.post(new SurveyEvents.SurveyChoiceEvent(false));
                dialog.C.dismiss();
                break;
            }
            case 1: {
                ((MediaViewFragment) ((MediaViewFragment) target).presenter.view).mediaActions.onSecondaryClick();
                break;
            }
            case 2: {
                LoginFragment.togglePasswordVisibility((LoginFragment) target);
                break;
            }
            case 3: {
                // The code is read from the fragment at click time, so it is whatever was typed
                // when the button was pressed.
                CodeSubmitFragment fragment = (CodeSubmitFragment) target;

                String code = fragment.getCode();
                fragment.listener.submitCode(code);
                break;
            }
            case 4: {
                // Apply of the search filter. Each view access goes through presenter.view cast to
                // AbstractSearchFilterFragment, so the presenter's view must be that fragment.
                SearchFilterPresenter presenter = ((AbstractSearchFilterFragment) target).presenter;

                // An invalid price range stops the whole apply.
                if (presenter.priceInvalid) {
                    Toast.makeText(((AbstractSearchFilterFragment) presenter.view).getActivity(), R.string.filter_price_error,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Address checks run only when not editing. An empty location or an unknown
                    // address shows its error and returns before any session value is written.
                    if (!presenter.editing) {
                        // Set before the checks, so the hint flag stays on even when a check
                        // returns early.
                        presenter.showLocationHint = true;
                        if (((AbstractSearchFilterFragment) presenter.view).hasNoLocation()) {
                            ((AbstractSearchFilterFragment) presenter.view).showAddressEmptyError();
                            return;
                        }

                        if (!((AbstractSearchFilterFragment) presenter.view).isAddressValid()) {
                            ((AbstractSearchFilterFragment) presenter.view).showAddressUnknownError();
                            return;
                        }
                    }

                    Category settings = presenter.settings;

                    // With no category chosen, the last-chosen category values already in the
                    // session stay as they were.
                    if (settings != null) {
                        String catName = settings.getCatName();
                        presenter.userSession.setLastChosenCategoryName(catName);
                        String catIconUrl = presenter.settings.getCatIconUrl();
                        presenter.userSession.setLastChosenCategoryIconUrl(catIconUrl);
                        String catPathNo = presenter.settings.getCatPathNo();
                        presenter.userSession.setLastChosenCategoryPathno(catPathNo);
                        int catInsertFlags = presenter.settings.getCatInsertFlags();
                        presenter.userSession.setLastChosenCategoryType(catInsertFlags);
                        boolean noPrice = presenter.settings.isNoPrice();
                        presenter.userSession.setLastChosenCategoryIsNoPrice(noPrice);
                    }

                    // The editing flag also serves as the whole-country switch for the saved
                    // search.
                    boolean editing = presenter.editing;
                    presenter.userSession.setSearchWholeCountry(editing);
                    Address2 currentSearch = presenter.currentSearch;

                    // The history is updated only for a location that differs from the default; a
                    // null or default location leaves both the saved location and the history
                    // unchanged.
                    if (currentSearch != null && !currentSearch.equals(presenter.defaultSearch)) {
                        List<Address2> history = presenter.userSession.getSearchLocationHistory();
                        // 1-based position of the location in the history, -1 if it is new
                        int index = 0;
                        // Linear search with equals. Example: a match at index 2 gives pos 3,
                        // tracked as "3"; no match gives the label "new".
                        int pos;
                        while (true) {
                            if (index >= history.size()) {
                                pos = -1;
                                break;
                            }
                            if (history.get(index).equals(presenter.currentSearch)) {
                                pos = index + 1;
                                break;
                            }
                            index++;
                        }

                        // The event is tracked before the location is added, so the reported
                        // position is from the history as it stood before this search.
                        presenter.tracker.trackEvent("Search", "Change location", pos == -1 ? "new" : String.valueOf(pos));
                        presenter.userSession.saveSearchLocation(presenter.currentSearch);
                        presenter.userSession.addSearchLocationToHistory(presenter.currentSearch);
                    }
                    // When editing, the session radius and the snapshot radius both use 999999999
                    // in place of the chosen radiusKm.
                    int radiusKm = 999999999;
                    int searchRadius = presenter.editing ? 999999999 : presenter.radiusKm;
                    presenter.userSession.setSearchRadius(searchRadius);

                    boolean freeOnly = presenter.freeOnly;
                    presenter.userSession.setOnlyFreeAds(freeOnly);
                    presenter.userSession.setMinPrice(presenter.priceMin);
                    presenter.userSession.setMaxPrice(presenter.priceMax);
                    // Ad type, customer type and the new nearby flag are reset to fixed values on
                    // every apply.
                    presenter.userSession.setAdType(0);
                    presenter.userSession.setCustomerType(0);
                    presenter.userSession.setNewNearbySearch(false);

                    // pageIndex is saved as the search sorting. Editing from index 0 moves it to
                    // 1, and indexes 2 or 3 fall back to 1 when only free ads are wanted or the
                    // category has no price. Example: pageIndex 3 with freeOnly true is saved as
                    // 1.
                    int pageIndex = presenter.pageIndex;
                    if (pageIndex == 0 && presenter.editing) {
                        presenter.pageIndex = 1;
                    } else if ((pageIndex == 3 || pageIndex == 2)
                            && (presenter.freeOnly || (presenter.settings != null && presenter.settings.isNoPrice()))) {
                        presenter.pageIndex = 1;
                    }

                    boolean hasImages = presenter.hasImages;
                    presenter.userSession.setOnlyAdsWithImagesSearch(hasImages);
                    presenter.userSession.setSearchSorting(presenter.pageIndex);

                    // The sorting just stored is used as an index into SavedSearch.sortingOptions,
                    // so it must stay within that array's bounds.
                    String sorting = SavedSearch.sortingOptions[presenter.userSession.getSearchSorting()];
                    LastSearchModel.LastSearchBuilder lastSearchBuilder = new LastSearchModel.LastSearchBuilder();
                    lastSearchBuilder.query = presenter.userSession.getLastQuery();
                    Category settings3 = presenter.settings;
                    // With no category, the snapshot gets path number "0" and the localized
                    // all-categories name.
                    lastSearchBuilder.categoryPathno = settings3 == null ? "0" : settings3.getCatPathNo();
                    Category settings2 = presenter.settings;
                    lastSearchBuilder.categoryName = settings2 == null
                            ? presenter.context.getString(R.string.all_categories)
                            : settings2.getCatName();
                    lastSearchBuilder.onlyFree = presenter.freeOnly;
                    lastSearchBuilder.radius = !presenter.editing ? presenter.radiusKm : radiusKm;
                    lastSearchBuilder.adType = "OFWA";
                    lastSearchBuilder.customerType = "";
                    lastSearchBuilder.sorting = sorting;
                    // The three assignments after copyFromAd overwrite whatever it set, so minimum
                    // price, maximum price and the images-only flag always come from the
                    // presenter.
                    lastSearchBuilder.copyFromAd(presenter.userSession.getSearchState());
                    lastSearchBuilder.minPrice = presenter.priceMin;
                    lastSearchBuilder.maxPrice = presenter.priceMax;
                    lastSearchBuilder.onlyAdsWithImages = presenter.hasImages;
                    LastSearchModel lastSearch = new LastSearchModel(lastSearchBuilder);

                    // The subscription is kept on the presenter, and the save is given RxJava's io
                    // scheduler.
                    presenter.searchSubscription = presenter.mapState.saveLastSearch(lastSearch).j(Schedulers.io()).g();

                    // The selected saved search is cleared before tracking. The execution label is
                    // the category path number followed by the text SearchTracking builds from the
                    // session.
                    presenter.userSession.clearSelectedSavedSearchServer();
                    String pathno = presenter.userSession.getLastChosenCategoryPathno();
                    presenter.tracker.trackCategory(pathno);
                    String label = presenter.userSession.getLastChosenCategoryPathno() + SearchTracking.buildLabel(presenter.userSession);
                    presenter.tracker.trackEvent("Search", "Search execution", label);
                    // Showing results is the last step, reached only after every session write of
                    // a successful apply.
                    AbstractMainActivity.showSearchResults(((AbstractSearchFilterFragment) presenter.view).getActivity());
                }

                break;
            }
            case 5: {
                AbstractInsertAdSuccessDialog dialog = (AbstractInsertAdSuccessDialog) target;

                // The listener hears onCancel before N is called on the dialog, the same order as
                // the ad number path in DialogClickListener.
                dialog.listener.onCancel();
                dialog.N(false, false);
                break;
            }
            // The same gallery path as the default case of DialogClickListener, reached here for
            // every kind above 5.
            default: {
                PhotoRibbonView ribbonView = (PhotoRibbonView) target;

                ribbonView.analytics.trackEvent("Pictures", "Open Gallery", "");
                ribbonView.listener.onAddPhotoRequested();
                List uriStrings = PhotoRibbonView.toUriStrings(ribbonView.adapter.photos);
                ribbonView.openGallery(uriStrings);
                break;
            }
        }
    }
}
