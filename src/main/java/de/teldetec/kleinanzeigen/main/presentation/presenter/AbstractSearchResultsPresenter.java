/*
 * Presents a paged list of ad search results. It reads and writes the search parameters in
 * PreferenceHelper and starts LoadListDataService for each page of 20 ads. Results, saved
 * searches, location changes and login state come back as EventBus events on the main thread.
 * Calls must come in order: bindView, then onCreate, which builds SearchState and the location
 * helper and registers with the bus, and finally onDestroy, which unregisters and drops the save
 * and delete subscriptions. Saving and deleting a saved search run on the io scheduler and report
 * on the main thread, while currentSearchId (-1 when unsaved) and the scroll-up flag survive
 * instance state saving.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResultSet;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.events.AbstractLoadSearchFinishedEvent;
import de.teldetec.kleinanzeigen.enums.LocationRequestMode;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.BookmarkStateEvent;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.event.LocationChangeEvent;
import de.teldetec.kleinanzeigen.event.SavedSearchAddedEvent;
import de.teldetec.kleinanzeigen.event.SavedSearchDeletedEvent;
import de.teldetec.kleinanzeigen.event.SavedSearchNameEvent;
import de.teldetec.kleinanzeigen.event.SearchStartEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.SearchResultsView;
import de.teldetec.kleinanzeigen.search.SearchState;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterListener;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterResetListener;
import de.teldetec.kleinanzeigen.ui.adapter.ILocationRequestListener;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;
import de.teldetec.kleinanzeigen.ui.model.SearchResultsHeaders;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SearchHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;
import de.teldetec.kleinanzeigen.util.location.LocationFailReason;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractSearchResultsPresenter implements IFilterListener, IFilterResetListener,
    CurrentLocationRequestHelper.LocationResults, ILocationRequestListener {

    /**
     * Request id passed to both location requests made here; the location callbacks receive it
     * back but do not branch on it.
     */
    private static final int LOCATION_REQUEST_INIT = 1;
    /**
     * Radius steps in ascending order; createResetOptions picks the first step strictly larger
     * than the current radius, so the order matters.
     */
    private static final int[] RESET_FILTER_RADIUS = {5, 10, 25, 50, 100, 250, 500};

    /**
     * Quick-pick categories shown in the results header unless a category is already selected;
     * each entry holds the values that onClickSelectCategory copies into the preferences.
     */
    private static final List<CategoryQuickModel> DEFAULT_SEARCH_CATEGORIES = new ArrayList<CategoryQuickModel>() {{
        add(new CategoryQuickModel("82", "Automarkt", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,SMLICO05;02;04;30;24;27,CATTXTCOLE2001A,CATDISP1|1|5,TOPCATQWS1", false, "https://images.example/api/cat_icon_82.png", R.drawable.ic_category_automarkt));
        add(new CategoryQuickModel("48", "Tiermarkt", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,ROBTXT0|2,SMLICO14;26;27;28;01;36,CATTXTCOLF29400,CATDISP2|1|5,TOPCATQWS2", false, "https://images.example/api/cat_icon_48.png", R.drawable.ic_category_tiermarkt));
        add(new CategoryQuickModel("09", "Haushalt & Möbel", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,SMLICO06;02;05;07;09;01,CATTXTCOLBA4712,CATDISP2|2|5,TOPCATQWS5", false, "https://images.example/api/cat_icon_09.png", R.drawable.ic_category_haus_familie));
        add(new CategoryQuickModel("27", "Immobilien", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,ROBTXT0|2,SMLICO04;07;02;32;29;38,CATTXTCOL208334,CATDISP3|2|5,TOPCATQWS4", false, "https://images.example/api/cat_icon_27.png", R.drawable.ic_category_immobilien));
        add(new CategoryQuickModel("53", "Partnerschaften", "PRIVAT,COMERC,BOXREQ,OFFER,HPLPOS,NOSPEEDSELLER,ROBTXT9|2,SMLICO27;15;16;26;34;25,CATTXTCOLE3408D,CATDISP3|3|5", true, "https://images.example/api/cat_icon_53.png", R.drawable.ic_category_partnersuche));
    }};

    @Inject
    DeleteSearchUseCase deleteSearchUseCase;

    @Inject
    StoreSearchUseCase storeSearchUseCase;

    /**
     * Not set in this class; context, prefHelper, analytics and getLocationUseCase must be
     * assigned before onCreate uses them.
     */
    protected Analytics analytics;
    protected TeldetecJsonApi jsonApi;
    protected Context context;
    protected PreferenceHelper prefHelper;
    protected GeoInformationUseCase getLocationUseCase;

    /**
     * Id of the saved search matching the current parameters, or -1 when none; any value above -1
     * counts as saved.
     */
    long currentSearchId;
    /**
     * Tracks whether the scroll-up button is shown, so show and hide animate only on a real
     * change.
     */
    boolean isShowScrollUpButton;

    protected SearchResultsView view;
    /**
     * Kept so onDestroy can unsubscribe save and delete calls that are still running.
     */
    private Subscription deleteSearchSubscription;
    private Subscription storeSearchSubscription;

    /**
     * Paging state: next page number, count of loaded ads, whether a load is running and whether
     * more ads remain.
     */
    private SearchState searchState;
    private EventBus eventBus;
    private CurrentLocationRequestHelper locationHelper;
    /**
     * Created lazily on the first bookmark event.
     */
    private Handler handler;
    /**
     * List thumbnail width read in onCreate and passed to each loaded ad.
     */
    private int thumbnailWidth;
    /**
     * A location dialog that could not be shown while the screen was unavailable is remembered
     * here and shown in the next onResume.
     */
    private String dialogEnterLocationAnalyticsSource;
    private boolean isShowDialogEnterLocation;

    public void bindView(SearchResultsView view) {
        this.view = view;
    }

    /**
     * When firstCreate is true, this re-enables the location overlay and drops sticky result
     * events left from an earlier screen, so old ads or saved searches are not delivered again.
     * Every call resets the dialog and button flags and the paging state. Registration comes last,
     * after the fields the event handlers use exist.
     */
    public void onCreate(Activity activity, boolean firstCreate) {
        eventBus = EventBus.getDefault();

        if (firstCreate) {
            prefHelper.setLocationRequestsOverlayShowPossible(true);
            // force eventbus to remove all sticky events
            removeStickyEvents();
        }
        isShowDialogEnterLocation = false;
        isShowScrollUpButton = false;
        searchState = new SearchState();
        // getDimension returns pixels as a float; the cast truncates it.
        thumbnailWidth = (int) context.getResources().getDimension(R.dimen.explore_list_image_width);
        locationHelper = new CurrentLocationRequestHelper(activity, analytics, getLocationUseCase, prefHelper, this);
        eventBus.register(this);
    }

    public void onViewCreated() {
        // Tells listeners which fragment became visible, identified by the view's tag.
        eventBus.post(new FragmentVisibleEvent(view.getTag()));
    }

    /**
     * Unregistering stops event delivery once the screen is gone, and the location helper and both
     * rx calls are stopped too.
     */
    public void onDestroy() {
        locationHelper.onDestroy();
        eventBus.unregister(this);
        SubscriptionUtil.unsubscribe(storeSearchSubscription, deleteSearchSubscription);
    }

    public void onInitUi() {
        eventBus.post(new SearchResultsUiInitEvent());
    }

    public void onPause() {
        locationHelper.onPause();
    }

    /**
     * A deferred location dialog is shown once, then its flag and source are cleared so it does
     * not appear again.
     */
    public void onResume() {
        locationHelper.onResume();
        if (isShowDialogEnterLocation) {
            view.showDialogEnterLocation(dialogEnterLocationAnalyticsSource);
            isShowDialogEnterLocation = false;
            dialogEnterLocationAnalyticsSource = null;
        }
    }

    @Override
    public void onGetLocationStarting() {
        view.showProgress(true);
    }

    @Override
    public void onGetLocationFinishing() {
        // nothing to do here
    }

    @Override
    public void onGetLocationSuccess(int requestId, GeoInformationItemModel locationItem) {
        // A found location replaces the search location, sets the radius to 50 and turns off
        // whole-country search before reloading from page one.
        prefHelper.setSearchLocationData(locationItem);
        prefHelper.setRadius(50);
        prefHelper.setSearchWholeCountry(false);
        view.showProgress(true);
        reload();
    }

    @Override
    public void onGetLocationFail(int requestId, LocationFailReason reason) {
        view.showProgress(false);
        locationHelper.showLocationFailDialog(reason);
    }

    @Override
    public void onCloseLocationFailDialog(String analyticsSource, int requestId, LocationFailReason reason) {
        // If the view cannot show a screen now, the dialog is deferred to onResume; otherwise it
        // opens at once.
        if (view.isShowScreenNotPossible()) {
            // the dialog cannot be shown now, it is shown on resume
            isShowDialogEnterLocation = true;
            dialogEnterLocationAnalyticsSource = analyticsSource;
        } else {
            view.showDialogEnterLocation(analyticsSource);
        }
    }

    @Override
    public void onRequestLocation() {
        locationHelper.requestLocation(LocationRequestMode.LIST.getValue(), LOCATION_REQUEST_INIT);
    }

    public boolean onProcessPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        return locationHelper.onActivityResult(requestCode, resultCode);
    }

    /**
     * Loads the next page when visibleItemCount minus firstVisibleItem is under 10, e.g. 15 and 8
     * give 7. loadNext itself ignores the call while a page is loading or when no more ads remain.
     */
    public void onScrollToItem(int firstVisibleItem, int visibleItemCount) {
        if (visibleItemCount - firstVisibleItem < 10)
            loadNext();
    }

    /**
     * Shows the button when scrolled more than 3 downward and hides it when under 3 upward; at
     * exactly 3, or for any other combination, the state is kept.
     */
    public void onScrolled(int totalScrolledY, boolean directionDown) {
        if (totalScrolledY > 3 && directionDown) {
            showScrollUpButton();
        } else if (totalScrolledY < 3 && !directionDown) {
            hideScrollUpButton();
        }
    }

    /**
     * Tracks the screen, clears the no-results message and reloads from page one.
     */
    public void onSwipeRefresh() {
        trackSearchScreen();
        view.showNoResults(false);
        reload();
    }

    public void onClickAd(AdResult ad) {
        if (ad.isHighlighted()) analytics.trackEvent("Search", "Highlight Ad View", "");
        view.showAdDetails(ad);
    }

    /**
     * Logged-in users toggle the saved state of the current search. Others get the login promo,
     * and a login from that overlay resumes the save in the UserStateNotStickyEvent handler.
     */
    public void onClickSaveSearch() {
        if (prefHelper.isUserLoggedIn()) {
            handleSaveSearch(0);
        } else {
            view.openLoginPromo();
        }
    }

    public void onClickClearKeyword() {
        // Clears the keyword, filters and saved-search link, then searches again; the tracked
        // parameters are read after the reset.
        resetAll();
        initSearch();
        analytics.trackEvent("Search", "Search execution", prefHelper.getLastChosenCategoryPathNo() + SearchHelper.getSearchParameters(prefHelper));
    }

    public void onClickSelectCategory(CategoryQuickModel category) {
        // Filters are reset before the category is stored so old filters do not carry over.
        // Tracking runs after the preferences are set, so its parameters include the new category.
        prefHelper.resetSearchFilter();
        prefHelper.setLastChosenCategoryName(category.getName());
        prefHelper.setLastChosenCategoryIconUrl(category.getIconUrl());
        prefHelper.setLastChosenCategoryPathno(category.getPathNo());
        prefHelper.setLastChosenCategoryType(category.getInsertFlags());
        prefHelper.setLastChosenCategoryNoPrice(category.isNoPrice());
        analytics.setTrackingCategory(category.getPathNo());
        analytics.trackEvent("Search", "Search execution", category.getPathNo() + SearchHelper.getSearchParameters(prefHelper));
        analytics.trackEvent("Search", "Quick category", category.getPathNo());
        initSearch();
    }

    @Override
    public void onClickSetFilter() {
        view.openFilter();
    }

    @Override
    public void onClickSortPrice(View v) {
        // position of the current sorting in the popup menu
        int position;
        // Maps the stored sorting value to its menu position: 0 gives 0, 2 gives 3, 3 gives 2, and
        // any other value gives 1. This must stay in step with onChangeSortType and
        // getSortingNameId.
        switch (prefHelper.getSorting()) {
            case 0:
                position = 0;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 2;
                break;
            default:
                position = 1;
                break;
        }

        // Passed to the popup: the first is true when only ads without price are searched (a
        // no-price category or the free-ads filter); the second is true when a saved location is
        // used instead of the whole country.
        boolean isSearchOnlyWithoutPrice = prefHelper.isLastChosenCategoryNoPrice() || prefHelper.isOnlyFreeAds();
        boolean isSearchWithLocation = prefHelper.hasSavedLocation() && !prefHelper.isSearchWholeCountry();

        view.openSortPricePopupMenu(v, position, isSearchOnlyWithoutPrice, isSearchWithLocation);
    }

    @Override
    public void onClickResetFilter(ResetSearch action) {
        // Action 1 resets everything and action 3 sets the radius to the option's value. Any other
        // action, such as 2, only tracks and searches again.
        switch (action.getAction()) {
            case 1:
                resetAll();
                break;
            case 3:
                analytics.trackEvent("Search", "Search Suggestion", "Increase Perimeter");
                prefHelper.setRadius(action.getValue());
                break;
        }
        analytics.trackEvent("Search", "Search execution", prefHelper.getLastChosenCategoryPathNo() + SearchHelper.getSearchParameters(prefHelper));
        initSearch();
    }

    public void onChangeSortType(int actionId) {
        int newSorting = 1;
        // Maps the menu item to a sorting value: price descending 2, price ascending 3, distance
        // 0, and any other item 1. Choosing the current sorting returns without a new search.
        switch (actionId) {
            case R.id.action_search_sort_price_descending:
                newSorting = 2;
                break;
            case R.id.action_search_sort_price_ascending:
                newSorting = 3;
                break;
            case R.id.action_search_sort_distance:
                newSorting = 0;
                break;
        }

        if (newSorting == prefHelper.getSorting())
            return;

        // The name is resolved from the new value, so the toolbar and the tracked label show the
        // new sorting.
        int sortingName = getSortingNameId(newSorting);

        view.updateSortType(sortingName);
        prefHelper.setSorting(newSorting);
        analytics.trackEvent("Search", "Search execution", prefHelper.getLastChosenCategoryPathNo() + SearchHelper.getSearchParameters(prefHelper));
        analytics.trackEvent("Search", "Set Sorting", context.getString(sortingName));
        initSearch();
    }

    public void onOpenSavedSearches() {
        analytics.trackEvent("Watch List", "Snackbar Show", "Saved Search");
        view.openSavedSearches();
    }

    /**
     * Keeps the chosen category; only the keyword, filters and saved-search link are cleared
     * before the toolbar is refreshed.
     */
    private void resetAll() {
        prefHelper.clearLastKeyword();
        prefHelper.resetSearchFilter();
        analytics.setTrackingCategory(prefHelper.getLastChosenCategoryPathNo());
        clearSavedSearchState();
        updateSearchToolbar();
    }

    private boolean isSearchSaved() {
        // An id of 0 counts as saved; only negatives mean unsaved, with -1 as the value set here.
        return currentSearchId > -1;
    }

    /**
     * Stops any running load service so one page request is active, then starts it for the current
     * page with 20 ads. The page advances and the loading flag is set after the start; the flag is
     * cleared when a GetAdsResponseEvent arrives.
     */
    private void startSearch() {
        Intent is = new Intent(context, LoadListDataService.class);
        context.stopService(is);
        is.putExtra("howMany", 20);
        is.putExtra("page", searchState.getPage());
        context.startService(is);

        searchState.increasePageByOne();
        searchState.setIsLoadingMoreAds(true);
    }

    /**
     * Starts over at page one: it hides the scroll-up button, resets paging, takes the saved
     * search id from preferences and clears the list before requesting the first page.
     */
    private void reload() {
        isShowScrollUpButton = false;
        view.showScrollUpButton(isShowScrollUpButton);
        searchState.reset();
        currentSearchId = prefHelper.getSavedSearchId();
        view.updateSearchSavedState(isSearchSaved());
        view.clearList();
        updateSearchToolbar();
        startSearch();
    }

    /**
     * Returns true after showing the error when no connection is allowed, so the caller skips the
     * search.
     */
    private boolean checkNoNetworkConnection() {
        if (!TeldetecHelper.isNetworkConnectionAllowed(context)) {
            view.showProgress(false);
            view.showSnackbarErrorNetworkConnection();
            updateSearchToolbar();
            return true;
        }
        return false;
    }

    /**
     * These are the sticky events this presenter consumes; their handlers also remove each one
     * once handled.
     */
    private void removeStickyEvents() {
        eventBus.removeStickyEvent(GetAdsResponseEvent.class);
        eventBus.removeStickyEvent(LoadSearchFromServerFinishedEvent.class);
        eventBus.removeStickyEvent(LoadSearchDirectEvent.class);
    }

    private void onGetAds(AdResultSet adSet) {
        // Counts 20 per page, matching howMany in startSearch, whatever the page held; paging
        // stops once the count reaches totalHits. Example: with 45 hits the count goes 20, 40,
        // then 60 >= 45 and no more pages are requested.
        searchState.increaseLoadedAdsCountBy(20);
        if (searchState.getLoadedAdsCount() >= adSet.getTotalHits())
            searchState.setHasMoreAdsToLoad(false);

        List<AdResult> adList = adSet.getListAdResult();
        int size = adList.size();
        if (size > 0) {
            // Each ad gets the thumbnail width before the lists are updated.
            for (AdResult ad : adList) {
                ad.setListThumbnailUrl(thumbnailWidth);
            }
            view.updateAdDetailsList(adList);
        }

        // While the list is still empty, the toolbar scrolls only with more than one ad and the
        // list jumps to the top without animation.
        if (view.isListEmpty()) {
            view.enableToolbarScroll(adList.size() > 1);
            view.scrollListUp(false);
        }

        view.updateList(adList, createSearchResultsHeaders(), createResetOptions(adList.size()));
        view.showProgress(false);
    }

    private SearchResultsHeaders createSearchResultsHeaders() {
        // No categories will be displayed if a certain category has been preselected
        // No location will be displayed if a location has been set
        boolean isShowLocation = !prefHelper.hasSavedLocation() && (getLocationRequestMode() == LocationRequestMode.OVERLAY || getLocationRequestMode() == LocationRequestMode.LIST);
        return new SearchResultsHeaders(prefHelper.isCategorySelect() ? null : DEFAULT_SEARCH_CATEGORIES, true, isShowLocation);
    }

    private ResetSearch createResetOptions(int adListSize) {

        // Suggestions are offered only while the list is empty and the new page holds at most 3
        // ads; otherwise null is returned.
        if (view.isListEmpty() && adListSize <= 3) {
            if (adListSize == 0) {
                // Nothing is found within current perimeter for current category or keyword
                if (!TextUtils.isEmpty(prefHelper.getLastKeyword()) && prefHelper.getLastKeywordSuggestions() == 0) {
                    return new ResetSearch(2);
                } else {
                    return new ResetSearch(1);
                }
            } else {
                // Only few ads within current perimeter
                if (prefHelper.isSearchWholeCountry()) {
                    return null;
                } else {
                    int currentRadius = prefHelper.getRadius();

                    // Try to increase the perimeter by the predefined values
                    int newRadius = 0;
                    for (int i = 0; i < RESET_FILTER_RADIUS.length; i++) {
                        if (currentRadius < RESET_FILTER_RADIUS[i]) {
                            newRadius = RESET_FILTER_RADIUS[i];
                            break;
                        }
                    }

                    // No larger predefined radius available
                    return newRadius == 0 ? null : new ResetSearch(3, newRadius);
                }
            }
        }

        return null;
    }

    /**
     * A null saved search shows an error and stops. Otherwise its parameters and id go to
     * preferences, and reload reads the id back into currentSearchId.
     */
    private void onSavedSearchLoaded(SavedSearchModel savedSearch, boolean fromServer) {
        if (savedSearch == null) {
            view.showProgress(false);
            view.showToastErrorLoadSavedSearch();
            return;
        }

        prefHelper.setSearchParamsFromSavedSearch(savedSearch, fromServer);
        prefHelper.setSavedSearchId(savedSearch.getSearchId());
        reload();
    }

    /**
     * With a saved location the search starts at once. Otherwise, since && binds tighter than ||,
     * location is requested when the event asks for it, or in BASIC mode when no request has been
     * counted yet; BASIC requests are counted. In OVERLAY mode, while fewer than 2 requests are
     * counted and the overlay is still allowed, a missing permission shows the promo instead of
     * searching. Every other case searches without a location.
     */
    public void onEventMainThread(SearchStartEvent event) {
        view.showSearchToolbarTitle();
        if (prefHelper.hasSavedLocation()) {
            // we have a location no need to request it from GPS
            initSearch();
        } else {
            int requestCount = prefHelper.getLocationRequestsCount();
            if (event.isRequestLocationOnStart() || getLocationRequestMode() == LocationRequestMode.BASIC && requestCount < 1) {
                view.showProgress(false);
                if (getLocationRequestMode() == LocationRequestMode.BASIC) {
                    prefHelper.incLocationRequestsCount();
                }
                locationHelper.requestLocation(getLocationRequestMode().getValue(), LOCATION_REQUEST_INIT);
            } else if (prefHelper.isLocationRequestsOverlayShowPossible() && getLocationRequestMode() == LocationRequestMode.OVERLAY && requestCount < 2) {
                if (!CurrentLocationRequestHelper.isLocationPermissionGranted(context)) {
                    // removes load spinner and shows promo overlay
                    view.showProgress(false);
                    prefHelper.setLocationRequestsOverlayShowPossible(false);
                    prefHelper.incLocationRequestsCount();
                    view.showLocationPromoRequest();
                } else {
                    initSearch();
                }
            } else {
                initSearch();
            }
        }
    }

    public void onEventMainThread(GetAdsResponseEvent event) {
        // The sticky event is removed so it is not delivered again, and the loading flag is
        // cleared first so paging can resume.
        eventBus.removeStickyEvent(event);
        searchState.setIsLoadingMoreAds(false);
        if (!event.isUnknownError() && event.getResponse().isResultCodeOk()) {
            view.disableLoadNextPage(false);
            onGetAds(event.getResponse().getAdResultSet());
        } else {
            view.showToastErrorServerProblem();
            view.disableLoadNextPage(true);
            view.showProgress(false);
            view.showProgressList(false);
            if (view.isListEmpty()) view.showNoResults(true);
        }
    }

    public void onEventMainThread(UserStateNotStickyEvent event) {
        if (event.isLogin()) {
            view.onLogin();
            if (event.getLoginOverlaySource() == LoginOverlaySource.SEARCH_SAVE) {
                // Passes a delay of 200 on to the name dialog after a login started from the save
                // button.
                handleSaveSearch(200);
            }
        } else {
            view.onLogout();
        }
    }

    public void onEventMainThread(BookmarkStateEvent event) {
        analytics.trackEvent("Watch List", event.isBookmarked() ? "Added to Watch List" : "Removed from Watch List", event.getAd().getCategory());
        view.updateBookmark(event.getAd());
        if (event.isBookmarked()) {
            if (handler == null) handler = new Handler();
            // Posts the sticky AdObservedEvent 100 ms later through the handler, only for an added
            // bookmark.
            handler.postDelayed(() -> eventBus.postSticky(new FavoriteAdsFragment.AdObservedEvent()), 100);
        }
    }

    public void onEventMainThread(LoadSearchDirectEvent event) {
        eventBus.removeStickyEvent(event);
        // Applies a locally loaded saved search, then tracks with the parameters already set.
        onSavedSearchLoaded(event.getSavedSearch(), false);
        analytics.trackEvent("Search", "Search execution", "Saved Search" + SearchHelper.getSearchParameters(prefHelper));
    }

    public void onEventMainThread(LoadSearchFromServerFinishedEvent event) {
        eventBus.removeStickyEvent(event);
        onSavedSearchLoaded(event.getSavedSearch(), true);
    }

    public void onEventMainThread(LocationChangeEvent event) {
        // A failed manual entry still reloads with the old location. Only a valid one is added to
        // history and replaces the location, resetting the radius to 50 and turning whole-country
        // off.
        if (!event.isErrorEnter()) {
            prefHelper.addSearchLocationToHistory(event.getLocation());
            prefHelper.setSearchLocationData(event.getLocation());
            prefHelper.setRadius(50);
            prefHelper.setSearchWholeCountry(false);
            analytics.trackEvent("Customer", "Location entered manually", event.getAnalyticsSource());
        }
        view.showProgress(true);
        reload();
    }

    public void onEventMainThread(SavedSearchDeleteEvent event) {
        // Changes only the in-memory id and the button; the saved id in preferences is left as it
        // is.
        currentSearchId = -1;
        view.updateSearchSavedState(false);
    }

    public void onEventMainThread(SavedSearchNameEvent event) {
        // A cancelled name dialog saves nothing.
        if (event.isCancel()) return;
        saveSearch(event.getName());
    }

    public void onSearchClicked() {
        view.openQuickSearch(prefHelper.getLastKeyword());
    }

    public void onScrollUpClicked() {
        analytics.trackEvent("Page Navigation", "Jump back to top", prefHelper.getSearchNewTrackingCategoryId());
        view.scrollListUp(true);
    }

    private void showScrollUpButton() {
        if (!isShowScrollUpButton) {
            isShowScrollUpButton = true;
            view.animateScrollUpButton(true);
        }
    }

    private void hideScrollUpButton() {
        if (isShowScrollUpButton) {
            isShowScrollUpButton = false;
            view.animateScrollUpButton(false);
        }
    }

    /**
     * Without a connection this stops after the error; otherwise it expands the toolbar and starts
     * from page one.
     */
    private void initSearch() {
        if (checkNoNetworkConnection()) {
            view.showProgress(false);
        } else {
            view.expandToolbar();
            view.showProgress(true);
            reload();
        }
    }

    private void loadNext() {
        // Prevents parallel page loads and loads past the last page.
        if (!searchState.isLoadingMoreAds() && searchState.hasMoreAdsToLoad()) {
            view.showProgressList(true);
            startSearch();
        }
    }

    /**
     * Clears the id in memory and in preferences, unlike the SavedSearchDeleteEvent handler.
     */
    private void clearSavedSearchState() {
        currentSearchId = -1;
        prefHelper.clearSavedSearchId();
        view.updateSearchSavedState(false);
    }

    private void updateSearchToolbar() {
        int filtersCount = prefHelper.getSearchFiltersCount();
        view.updateFiltersCount(filtersCount);
        view.updateSortType(getSortingNameId(prefHelper.getSorting()));
        String keyword = prefHelper.getLastKeyword();
        if (TextUtils.isEmpty(keyword)) {
            view.showSearchToolbarTitle();
        } else {
            view.showSearchToolbarKeyword(keyword);
        }
        // The save button appears only when a keyword or at least one filter is set.
        view.showSearchSaveButton(!TextUtils.isEmpty(keyword) || filtersCount > 0);
    }

    /**
     * Works as a toggle: a saved search is deleted, otherwise the name dialog opens with the given
     * delay.
     */
    private void handleSaveSearch(long delay) {
        if (isSearchSaved()) {
            deleteSearch();
        } else {
            showDialogEnterSavedSearchName(delay);
        }
    }

    private void deleteSearch() {
        deleteSearchSubscription = deleteSearchUseCase.deleteSearch(currentSearchId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {
                    // Posts the id before clearSavedSearchState sets it to -1; swapping the two
                    // lines would post -1.
                    eventBus.post(new SavedSearchDeletedEvent(currentSearchId));
                    clearSavedSearchState();
                }

                @Override
                public void onError(Throwable exception) {
                    String userMessage = null;
                    if (exception instanceof ApiException) {
                        ApiException realEx = (ApiException) exception;
                        userMessage = realEx.getUserMessage();
                    }
                    // Falls back to the generic try-later message when the error carries no user
                    // message.
                    if (TextUtils.isEmpty(userMessage)) {
                        userMessage = context.getString(R.string.common_error_trylater_message);
                    }
                    view.showToastMessage(userMessage);
                }

                @Override
                public void onNext(Void x) {
                }
            });
    }

    /**
     * Builds a suggested name from the query, category and city, for example "Sofa", the category
     * postfix, "Möbel", the city postfix and the city. The first letter of the query is
     * upper-cased. The category is left out when its id is "0", the city when the radius is
     * 999999999, and postfixes appear only between parts.
     */
    private void showDialogEnterSavedSearchName(long delay) {
        SavedSearchModel search = prefHelper.getCurrentSearch();
        String query = search.getQuery();
        String category = search.getCategoryname();
        String location = search.getCityName();

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(query)) {
            builder.append(query.substring(0, 1).toUpperCase());
            builder.append(query.substring(1));
        }
        if (!TextUtils.isEmpty(category) && !"0".equals(search.getCategoryid())) {
            if (builder.length() != 0) {
                builder.append(" ");
                builder.append(context.getString(R.string.save_search_dialog_enter_name_auto_category_postfix));
                builder.append(" ");
            }
            builder.append(category);
        }
        if (!TextUtils.isEmpty(location) && search.getRadius() != 999999999) {
            if (builder.length() != 0) {
                builder.append(" ");
                builder.append(context.getString(R.string.save_search_dialog_enter_name_auto_city_postfix));
                builder.append(" ");
            }
            builder.append(location);
        }

        view.showDialogEnterSavedSearchName(delay, builder.toString());
    }

    private void saveSearch(final String name) {
        storeSearchSubscription = storeSearchUseCase.storeCurrentSearch(name)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Long>() {
                @Override
                public void onError(Throwable t) {
                    // ApiException uses its own message, JSONException and RetrofitError use
                    // save-specific strings, and anything else or an empty message gets the
                    // generic text.
                    String userMessage = null;
                    if (t instanceof ApiException) {
                        ApiException realEx = (ApiException) t;
                        userMessage = realEx.getUserMessage();
                    } else if (t instanceof JSONException) {
                        userMessage = context.getString(R.string.save_search_failed_json);
                    } else if (t instanceof RetrofitError) {
                        userMessage = context.getString(R.string.save_search_failed_server);
                    }
                    if (TextUtils.isEmpty(userMessage)) {
                        userMessage = context.getString(R.string.common_error_trylater_message);
                    }
                    view.showToastMessage(userMessage);
                }

                @Override
                public void onNext(Long searchId) {
                    // Stores the returned id in memory and preferences, then posts the current
                    // search with the chosen name so other screens can add it.
                    currentSearchId = searchId;
                    prefHelper.setSavedSearchId(currentSearchId);
                    view.showSnackbarShowSavedSearches();
                    view.updateSearchSavedState(true);

                    SavedSearchModel savedSearch = prefHelper.getCurrentSearch();
                    savedSearch.setName(name);
                    eventBus.post(new SavedSearchAddedEvent(savedSearch));
                    analytics.trackEvent("Watch List", "Search Agent activated", prefHelper.getSearchNewTrackingCategoryId());
                }

                @Override
                public void onCompleted() {
                }
            });
    }

    /**
     * Reports the same screen to both trackers under their own names.
     */
    private void trackSearchScreen() {
        analytics.trackScreenOnlyBase(view.getActivity(), "Search Result");
        analytics.trackScreenOnlyOewa(view.getActivity(), "Search View");
    }

    /**
     * Inverse of onChangeSortType's values: 1 is new, 3 is ascending, 2 is descending, and
     * anything else, including 0, is distance.
     */
    private int getSortingNameId(int newSorting) {
        switch (newSorting) {
            case 1:
                return R.string.search_sort_new;
            case 3:
                return R.string.search_sort_price_ascending;
            case 2:
                return R.string.search_sort_price_descending;
            default:
                return R.string.search_sort_distance;
        }
    }

    /**
     * Chooses how location is requested in the SearchStartEvent handler and whether the header
     * shows the location prompt.
     */
    public abstract LocationRequestMode getLocationRequestMode();

    static class SearchResultsUiInitEvent {
    }

    static class LoadSearchDirectEvent extends AbstractLoadSearchFinishedEvent {
    }

    static class LoadSearchFromServerFinishedEvent extends AbstractLoadSearchFinishedEvent {
    }

    /**
     * Carries one page of results; its handler removes it from the bus once handled.
     */
    public static class GetAdsResponseEvent extends AbstractJsonApiResponseEvent<AdListResponse> {
    }

    /**
     * Carries no data; its handler only clears the in-memory saved id.
     */
    public static class SavedSearchDeleteEvent {
    }
}
