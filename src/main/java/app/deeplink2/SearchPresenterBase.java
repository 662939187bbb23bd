/*
 * Drives the search results screen: it turns user actions and bus events into settings changes,
 * resets and pages the result list, and decides what the view shows. Location changes,
 * connectivity checks and applied saved searches end in resetSearchResults, which clears paging
 * and the adapter, refreshes the filter header and calls loadNextPage. Each page comes back as an
 * AdsResultEvent, which appends the ads, advances the offset and may pick a suggestion.
 * savedSearchId is shared state: it is reloaded from preferences on each reset and set by the save
 * callback. A suggestion reset, a SearchEvent or a completed deletion sets it back to -1.
 */
package app.deeplink2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.j50;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.service.LoadListDataService;

import actions.PresenterAction;
import adapters.AbstractResultsAdapter;
import adapters.ObservePresenter;
import adapters.ResultsCallbacks;
import adapters.ResultsListener;
import adapters.SearchListener;
import app.address.Address2;
import app.ads.AdResult;
import app.ads.SearchResult;
import app.tracking2.AnalyticsTracker;
import catalog.CountryCatalog;
import app.search.history.SearchParams;
import model.holder.CodeLabel;
import model.holder.FlagHolder;
import model.holder.ResultEntry;
import model.holder.StateCounter;
import events.WatchListChangedEvent;
import location.LocationError;
import app.location.LocationPresenter;
import mapping.VoidResultFunc;
import app.state.ViewState;
import app.contacts2.PreferenceStore;
import api.result.ResultHolder;
import app.search2.FetchSearchesCall;
import app.search2.RememberSearchDeleteCall;
import app.search2.RememberSearchSaveCall;
import app.search2.SearchDataSource;
import savedsearches.SearchUseCases;
import service.searchresult.AdSearchResult;
import app.search5.SearchResultsAdapter;
import app.search4.SavedSearch;
import suggestions.SuggestionAction;
import suggestions.SuggestionData;
import tracking.SearchTrackingParams;
import app.util.AppUtils;
import app.listeners2.TagDismissible;

import java.util.ArrayList;
import java.util.Iterator;

import rx.schedulers.Schedulers;

public abstract class SearchPresenterBase implements SearchListener, ResultsListener, LocationPresenter.LocationView, ResultsCallbacks {

    /**
     * Ascending radius steps. The suggestion logic offers the first step greater than the current
     * radius, so a radius of 25 gets an offer of 50, and a radius of 500 or more gets no offer.
     */
    public static final int[] searchRadiusOptions = { 5, 10, 25, 50, 100, 250, 500 };

    /**
     * Created on the first watch-list addition and reused afterwards for the delayed
     * PresenterAction posts.
     */
    public Handler handler;
    /**
     * Paging cursor. mPage is the next page to request and mOffset counts received results in
     * steps of 20. mSelected is set when a page is requested and cleared when its result arrives.
     * mVisible turns false once the offset reaches the total hits.
     */
    public ViewState pagingState;
    public SearchDataSource savedSearchService;
    public SearchUseCases searchRepository;
    public qd.b_2 eventBus;
    public TagDismissible view;
    public Context context;
    public int adPosition;
    public AnalyticsTracker tracker;
    /**
     * Filled, together with pendingRefresh, when a suggestion change arrives while the fragment's
     * state is saved, instead of opening the location dialog.
     */
    public String pendingMessage;
    public boolean pendingRefresh;
    public boolean loading;
    public LocationPresenter permissionRequester;

    public PreferenceStore settings;
    public TeldetecJsonApi jsonApi;
    public CountryCatalog listRepository;
    /**
     * Server id of the currently selected saved search, or -1 for none. updateTitle uses it to
     * choose between deleting that search and offering to save a new one.
     */
    public long savedSearchId;

    public vo.g_2 savedSearchSubscription;
    /**
     * Holds the subscription of the save chain started in onEventMainThread(CodeLabel).
     */
    public vo.g_2 locationSubscription;

    /**
     * Offered as category suggestions only while no category has been chosen. Each entry holds an
     * id, a display name, a flag string, a boolean, an icon URL and a drawable. Double-brace
     * initialization creates an anonymous ArrayList subclass.
     */
    public static final ArrayList<SearchParams> defaultCategories = new ArrayList<SearchParams>() {{
        add(new SearchParams("82", "Automarkt", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,SMLICO05;02;04;30;24;27,CATTXTCOLE2001A,CATDISP1|1|5,TOPCATQWS1", false, "https://img.classifieds.example/api/cat_icon_82.png", R.drawable.ic_category_automarkt));
        add(new SearchParams("48", "Tiermarkt", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,ROBTXT0|2,SMLICO14;26;27;28;01;36,CATTXTCOLF29400,CATDISP2|1|5,TOPCATQWS2", false, "https://img.classifieds.example/api/cat_icon_48.png", R.drawable.ic_category_tiermarkt));
        add(new SearchParams("09", "Haushalt & M\u00f6bel", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,SMLICO06;02;05;07;09;01,CATTXTCOLBA4712,CATDISP2|2|5,TOPCATQWS5", false, "https://img.classifieds.example/api/cat_icon_09.png", R.drawable.ic_category_haus_familie));
        add(new SearchParams("27", "Immobilien", "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,ROBTXT0|2,SMLICO04;07;02;32;29;38,CATTXTCOL208334,CATDISP3|2|5,TOPCATQWS4", false, "https://img.classifieds.example/api/cat_icon_27.png", R.drawable.ic_category_immobilien));
        add(new SearchParams("53", "Partnerschaften", "PRIVAT,COMERC,BOXREQ,OFFER,HPLPOS,NOSPEEDSELLER,ROBTXT9|2,SMLICO27;15;16;26;34;25,CATTXTCOLE3408D,CATDISP3|3|5", true, "https://img.classifieds.example/api/cat_icon_53.png", R.drawable.ic_category_partnersuche));
    }};

    @Override
    public final void onResume() {
    }

    public abstract void requestLocation();

    /**
     * Any location result ends the busy state first; the permission helper then handles the error.
     */
    @Override
    public final void onPageLoaded(int code, LocationError error) {
        ((AbstractSearchResultsFragment) view).setBusy(false);
        permissionRequester.handleError(error);
    }

    /**
     * While the fragment's state is saved the dialog is not opened; the value is parked in
     * pendingMessage and pendingRefresh is set instead.
     */
    @Override
    public final void onSuggestionChanged(String value, int pos) {
        if (((AbstractSearchResultsFragment)view).isStateSaved()) {
            pendingRefresh = true;
            pendingMessage = value;
        }
        else {
            ((AbstractSearchResultsFragment) view).showEnterLocationDialog(value);
        }
    }

    /**
     * A newly picked location resets the radius to 50 and turns off whole-country search before
     * reloading, so an old radius or whole-country setting never carries over.
     */
    @Override
    public final void onSearchApplied(Address2 address) {
        settings.saveSearchLocation(address);
        settings.setSearchRadius(50);
        settings.setSearchWholeCountry(false);
        ((AbstractSearchResultsFragment)view).setBusy(true);
        resetSearchResults();
    }

    @Override
    public final void onRetry() {
        ((AbstractSearchResultsFragment)view).setBusy(true);
    }

    /**
     * Serves as the save-icon toggle. If a saved search id is present, it starts a chain that
     * deletes that search on the server and reports to LoadDataCallback. If none is present, it
     * builds a suggested name from query, category and city and opens the name dialog after
     * delayMillis.
     */
    public final void updateTitle(long delayMillis) {

        long id = savedSearchId;
        if (id > -1L) {
            // An already saved search gets deleted on the server
            SearchDataSource service = savedSearchService;
            savedSearchSubscription =
                    (id > -1L
                            ? vo.b_2.a(new FetchSearchesCall(service))
                                    .c(new RememberSearchDeleteCall(service, id))
                                    .c(new VoidResultFunc())
                            : vo.b_2.b(new Exception()))
                            .f(yo.a_2.a())
                            .j(Schedulers.io())
                            .h(new LoadDataCallback(this));
        }
        else {

            SavedSearch searchParams = settings.getSearchParams();

            StringBuilder title = new StringBuilder();
            String query = searchParams.query;
            // The empty check keeps substring(0, 1) from failing. Only the first character is
            // upper-cased, so "sofa" becomes "Sofa".
            if (!TextUtils.isEmpty(query)) {
                title.append(query.substring(0, 1).toUpperCase());
                title.append(query.substring(1));
            }

            String categoryName = searchParams.categoryName;
            // A category with id "0" is left out even when it has a name. Parts are joined by the
            // two postfix strings: query "sofa", category "Haushalt & Möbel" and a city give
            // "Sofa", the category postfix, the category, the city postfix and the city, in that
            // order.
            if (!TextUtils.isEmpty(categoryName) && !"0".equals(searchParams.categoryId)) {
                if (title.length() != 0) {
                    title.append(" ").append(context.getString(R.string.save_search_dialog_enter_name_auto_category_postfix)).append(" ");
                }

                title.append(categoryName);
            }

            // 999999999 stands for a search in the whole country
            String cityName = searchParams.cityName;
            // A whole-country search leaves the city out of the name.
            if (!TextUtils.isEmpty(cityName) && !(searchParams.getRadius() == 999999999)) {
                if (title.length() != 0) {
                    title.append(" ").append(context.getString(R.string.save_search_dialog_enter_name_auto_city_postfix)).append(" ");
                }

                title.append(cityName);
            }

            ((AbstractSearchResultsFragment) view).showSaveSearchNameDialog(title.toString(), delayMillis);
        }
    }

    /**
     * Without a usable network the list is left as it is, a snackbar appears and the filter header
     * is refreshed. With a network the app bar is expanded and the whole search is reset and
     * reloaded.
     */
    public final void checkConnectivity() {

        boolean unusable = !AppUtils.isNetworkUsable(context);

        if (unusable) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
            ((AbstractSearchResultsFragment) view).showNoInternetSnackbar();
            updateFilterIndicators();
        }

        if (unusable) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
        }
        else {
            ((AbstractSearchResultsFragment) view).expandAppBar();
            ((AbstractSearchResultsFragment) view).setBusy(true);
            resetSearchResults();
        }
    }

    /**
     * Type 3 widens the radius to the action's value. Type 1 clears the query and all filters and
     * drops the saved-search selection. Any other type changes no settings. In every case the
     * execution is tracked and checkConnectivity triggers the reload.
     */
    public final void onSuggestionAction(SuggestionAction action) {

        int actionType = action.type;
        if (actionType != 1) {
            if (actionType == 3) {
                tracker.trackEvent("Search", "Search Suggestion", "Increase Perimeter");
                settings.setSearchRadius(action.value);
            }
        }
        else {
            // lastQuerySuggestions is cleared together with the query. The results handler reads
            // it to decide between suggestion types 2 and 1.
            settings.getPreferences().edit().putString("lastQuery", "").putInt("lastQuerySuggestions", 0).apply();
            settings.resetSearch();
            tracker.trackCategory(settings.getLastChosenCategoryPathno());
            savedSearchId = -1L;
            settings.clearSelectedSavedSearchServer();
            ((AbstractSearchResultsFragment) view).setSearchSaveIconFilled(false);
            updateFilterIndicators();
        }
        tracker.trackEvent("Search", "Search execution", settings.getLastChosenCategoryPathno() + SearchTrackingParams.format(settings));
        checkConnectivity();
    }

    /**
     * Copies a saved search into the preferences, the location and the selected server id, then
     * reloads. With showTopAds the stored sorting is replaced by "datetime_desc". A null search
     * only ends the busy state and shows an error.
     */
    public final void applySavedSearch(SavedSearch savedSearch, boolean showTopAds) {

        if (savedSearch == null) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
            AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;
            String message = fragment.getString(R.string.saved_search_could_not_be_loaded);
            fragment.showErrorMessage(message);
            return;
        }

        PreferenceStore settings = this.settings;
        // Every value goes into one editor, which is applied only once, after the sorting and
        // whole-country values are added below.
        SharedPreferences.Editor editor = settings.getPreferences().edit().

                putString("lastQuery", savedSearch.query).
                putInt("lastQuerySuggestions", 0).
                putInt("searchRadius", savedSearch.getRadius()).
                putString("minPrice", savedSearch.minPrice).
                putString("maxPrice", savedSearch.maxPrice).
                putBoolean("onlyFreeAds", savedSearch.isFree()).
                putString("lastChosenCategoryName", savedSearch.categoryName).
                putString("lastChosenCategoryIconUrl", "").
                putString("lastChosenCategoryPathno", savedSearch.categoryId).
                putString("lastChosenCategoryType", null).
                putInt("adType", SavedSearch.adTypeValues.get(savedSearch.adType).intValue()).
                putInt("customerType", SavedSearch.customerTypeValues.get(savedSearch.customerType).intValue());

        String sortString = showTopAds ? "datetime_desc" : savedSearch.sorting;
        // The check runs before apply, so if it throws, none of the values collected in the editor
        // are written.
        if (settings.context == null || sortString == null) {
            throw new IllegalArgumentException("context and sortString cannot be null");
        }
        // Index of the sort string among the known sortings, 4 if it is unknown
        String[] sortings = SavedSearch.sortingValues;
        // If sortString equals sortings[2], the loop stops at i = 2 and gives 2. A string matching
        // none of the first four gives 4, which updateFilterIndicators shows as distance sorting.
        int sorting = 0;
        for (int i = 0; i < 4 && !sortings[i].equals(sortString); i++) {
            sorting++;
        }

        // The whole-country flag is derived from the radius sentinel, not read from a separate
        // field of the saved search.
        editor.putInt("searchSorting", sorting).putBoolean("searchWholeCountry", savedSearch.getRadius() == 999999999).apply();

        // Each id is parsed with Integer.valueOf: a null or empty string gives null, and a
        // non-numeric string throws NumberFormatException.
        Address2 address = new Address2();
        address.fallbackText = savedSearch.locationText;
        String cityId = savedSearch.cityId;
        address.zipCodeId = TextUtils.isEmpty(cityId) ? null : Integer.valueOf(cityId);
        address.streetName = savedSearch.cityName;

        String suburbId = savedSearch.suburbId;
        address.suffix = savedSearch.suburbName;
        address.districtId = TextUtils.isEmpty(suburbId) ? null : Integer.valueOf(suburbId);

        String zipcodeId = savedSearch.zipcodeId;
        address.prefix = savedSearch.zipcode;
        address.cityId = TextUtils.isEmpty(zipcodeId) ? null : Integer.valueOf(zipcodeId);

        String vtlat = savedSearch.vtlat;
        address.latitudeIndex = TextUtils.isEmpty(vtlat) ? null : Integer.valueOf(vtlat);

        String vtlon = savedSearch.vtlon;
        address.longitudeIndex = TextUtils.isEmpty(vtlon) ? null : Integer.valueOf(vtlon);

        settings.saveSearchLocation(address);
        // The server id is stored before the reset, because resetSearchResults reloads
        // savedSearchId from preferences.
        this.settings.setSelectedSavedSearchServer(savedSearch.timestamp);
        resetSearchResults();
    }

    /**
     * Returns paging to page 1 and offset 0, with no request marked and more pages expected. It
     * clears the adapter's lists, counters, ads and header and progress flags, refreshes the
     * filter indicators and then requests page 1 through loadNextPage.
     */
    public final void resetSearchResults() {
        loading = false;
        ((AbstractSearchResultsFragment) view).onSearchReset();
        ViewState s = pagingState;
        s.mPage = 1;
        s.mOffset = 0;
        s.mSelected = false;
        s.mVisible = true;
        // A missing preference gives -1, so the icon shows as empty.
        savedSearchId = settings.getPreferences().getLong("selectedSavedSearchServer", -1);
        ((AbstractSearchResultsFragment) view).setSearchSaveIconFilled(savedSearchId > -1);
        AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;

        SearchResultsAdapter adapter = fragment.adapter;
        adapter.bannerCount = 0;
        adapter.categoryCount = 0;
        // Ads are destroyed before the lists are cleared, while the adapter still holds them.
        adapter.destroyAds();

        adapter.hasHeaderB = false;
        adapter.hasHeaderC = false;
        adapter.updateHeaderPositions();
        adapter.hasProgress = false;
        adapter.showingProgress = false;
        adapter.showingError = false;
        adapter.showingEmpty = false;
        adapter.items.clear();
        adapter.extraItems.clear();
        adapter.notifyDataChanged();
        updateFilterIndicators();
        loadNextPage();
    }

    /**
     * A non-zero code means a location was entered. It is added to history, made current with
     * radius 50 and whole-country off, and tracked. Code 0 skips all of that but still reloads.
     */
    public void onEventMainThread(ResultEntry event) {

        if (!((event.code) == 0)) {
            settings.addSearchLocationToHistory(event.address);
            settings.saveSearchLocation(event.address);
            settings.setSearchRadius(50);
            settings.setSearchWholeCountry(false);

            tracker.trackEvent("Customer", "Location entered manually", event.label);
        }

        ((AbstractSearchResultsFragment) view).setBusy(true);
        resetSearchResults();
    }

    /**
     * A zero code is ignored. Otherwise the label is the chosen name, the search is saved under
     * it, and SavedSearchSubscriber receives the outcome.
     */
    public void onEventMainThread(CodeLabel event) {

        if ((event.code) == 0) {
            return;
        }
        SearchUseCases repository = searchRepository;
        String name = event.label;
        locationSubscription =
                repository.sessionProvider.getSession()
                        .c(new RememberSearchSaveCall(repository, name))
                        .f(yo.a_2.a())
                        .j(Schedulers.io())
                        .h(new SavedSearchSubscriber(this, name));
    }

    /**
     * With a stored location the search simply runs. Without one, a false flag requests the
     * location and still runs the search, while a true flag ends the busy state and asks for
     * permission with request code 1 instead of searching.
     */
    public void onEventMainThread(FlagHolder event) {
        ((AbstractSearchResultsFragment) view).showSearchTitle();

        if (settings.hasSearchLocation()) {
            checkConnectivity();
            return;
        }

        settings.getPreferences().getInt("locationRequestsCount", 0);
        if (!event.flag) {
            requestLocation();
            if (settings.getPreferences().getBoolean("locationRequestsOverlayShowPossible", false)) {
                requestLocation();
            }
            checkConnectivity();
            return;
        }

        ((AbstractSearchResultsFragment) view).setBusy(false);
        requestLocation();
        LocationPresenter requester = permissionRequester;
        requestLocation();
        requester.requestPermission(1, androidx.activity.result.d_2.a(1));
    }

    /**
     * Handles one page of results. If the event is empty or not successful, a server error is
     * shown, the progress row is hidden and, if the list is still empty, the no-results view
     * appears. On success the offset advances, the ads are added, and a suggestion may be chosen.
     */
    public void onEventMainThread(AdsResultEvent event) {
        eventBus.o(event);
        pagingState.mSelected = false;

        if (event.isEmpty2() || !event.result.isSuccess()) {
            AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;
            fragment.showErrorMessage(fragment.getString(R.string.error_server_problem));
            ((AbstractSearchResultsFragment) view).isLoading = true;
            ((AbstractSearchResultsFragment) view).setBusy(false);
            SearchResultsAdapter adapter = ((AbstractSearchResultsFragment) view).adapter;
            if (adapter.hasProgress) {
                adapter.hasProgress = false;
                // The item count is recomputed right after the progress flag is cleared, so the
                // progress row disappears from the list.
                adapter.updateItemCount(adapter.getDataCount());
            }
            if (((AbstractSearchResultsFragment) view).adapter.items.isEmpty()) {
                ((AbstractSearchResultsFragment) view).setNoResultsVisible(true);
            }
            return;
        }

        ((AbstractSearchResultsFragment) view).isLoading = false;
        SearchResult searchResult = event.result.getSearchResult();
        // The offset grows by the 20 ads requested per page in loadNextPage. With 45 total hits it
        // goes 20, 40, 60, and paging stops after the third page.
        pagingState.mOffset = pagingState.mOffset + 20;
        if (pagingState.mOffset >= searchResult.getTotalHits()) {
            pagingState.mVisible = false;
        }

        ArrayList<AdResult> result = searchResult.getAdResults();
        if (result.size() > 0) {
            Iterator<AdResult> iterator = result.iterator();
            while (iterator.hasNext()) {
                // Each ad's thumbnail is updated with the current adPosition before the ads are
                // handed to the list.
                iterator.next().updateThumbnail(adPosition);
            }
            ((AbstractSearchResultsFragment) view).parentListener.setItems(result);
        }

        if (((AbstractSearchResultsFragment) view).adapter.items.isEmpty()) {
            // Scroll flags are enabled only when more than one result arrived.
            boolean refresh = result.size() > 1;
            ((AbstractSearchResultsFragment) view).setScrollContainerScrollFlags(refresh);
            ((AbstractSearchResultsFragment) view).scrollToTop(false);
        }

        AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;

        if (!settings.hasSearchLocation()) {
            requestLocation();
            requestLocation();
        }

        // Default categories are suggested only when no category is chosen; otherwise null is
        // passed.
        ArrayList<SearchParams> categories = null;
        if (!settings.hasChosenCategory()) {
            categories = defaultCategories;
        }
        SuggestionData suggestions = new SuggestionData(categories, false);

        // Few results on the first page lead to a suggestion
        int resultCount = result.size();
        SuggestionAction suggestionAction = null;
        if (((AbstractSearchResultsFragment) view).adapter.items.isEmpty() && resultCount <= 3) {
            // With 1 to 3 results outside a whole-country search, the next larger radius step is
            // offered: radius 100 with 2 results gives 250. With 0 results, type 2 is offered if
            // there is a query whose lastQuerySuggestions is still 0; otherwise type 1 is offered.
            if (resultCount != 0) {
                if (!settings.isSearchWholeCountry()) {
                    int radius = settings.getSearchRadius();
                    for (int item : searchRadiusOptions) {
                        if (radius < item) {
                            suggestionAction = new SuggestionAction(item, 0);
                            break;
                        }
                    }
                }
            }
            else {
                suggestionAction = !TextUtils.isEmpty(settings.getLastQuery()) && settings.getPreferences().getInt("lastQuerySuggestions", 0) == 0 ? new SuggestionAction(2) : new SuggestionAction(1);
            }
        }

        fragment.showSearchResults(result, suggestions, suggestionAction);

        fragment = (AbstractSearchResultsFragment) view;

        fragment.setBusy(false);
    }

    /**
     * In the final state the observed ad is toggled and its row refreshed, and when attempts
     * equals 3 updateTitle runs with a 200 ms delay. In any other state the observe helper is
     * reset and every bookmark in extraItems is cleared, with one notify only if something
     * changed.
     */
    public void onEventMainThread(StateCounter event) {
        if (event.isFinalState()) {
            AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;
            fragment.selectionHelper.toggleObserve();
            AdResult observed = fragment.selectionHelper.currentAd;

            if (observed != null) {
                AbstractResultsAdapter adapter = fragment.adapter;

                int itemPosition = adapter.items.indexOf(observed);
                // Header rows come before the items, so the list index is shifted by headerCount:
                // index 2 with one header refreshes row 3.
                if (itemPosition != -1)
                    itemPosition += adapter.headerCount;

                if (itemPosition != -1) {
                    fragment.adapter.notifyItemChanged(itemPosition);
                }
            }

            if (event.attempts == 3) {
                updateTitle(200);
            }
        }
        else {
            AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;
            ObservePresenter selectionHelper1 = fragment.selectionHelper;
            selectionHelper1.loading = false;
            selectionHelper1.currentAd = null;

            boolean modified = false;
            SearchResultsAdapter adapter = fragment.adapter;

            int m = 0, mm = adapter.extraItems.size();
            while (m < mm) {
                AdResult item = adapter.extraItems.get(m);
                if (item.isBookmarked()) {
                    item.setBookmarked(false);
                    modified = true;
                }
                ++m;
            }

            if (modified) {
                adapter.notifyDataChanged();
            }
        }
    }

    /**
     * Tracks the change with the ad's id and refreshes the ad's row if the ad is in the list.
     * After an addition, PresenterAction(2, this) is posted on the handler 100 ms later.
     */
    public void onEventMainThread(WatchListChangedEvent event) {
        AnalyticsTracker tracker = this.tracker;
        String action = event.added ? "Added to Watch List" : "Removed from Watch List";
        AdResult ad = event.ad;
        tracker.trackEvent("Watch List", action, ad.getId());
        AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;
        AbstractResultsAdapter adapter = fragment.adapter;
        int itemPosition = adapter.items.indexOf(ad);
        if (itemPosition != -1) {
            itemPosition += adapter.headerCount;
        }
        if (itemPosition != -1) {
            fragment.adapter.notifyItemChanged(itemPosition);
        }
        if (event.added) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new PresenterAction(2, this), 100L);
        }
    }

    /**
     * Applies the event's search with its own sorting and tracks it as a saved-search execution.
     */
    public void onEventMainThread(SavedSearchApplyEvent event) {
        eventBus.o(event);
        applySavedSearch((SavedSearch) event.r, false);
        tracker.trackEvent("Search", "Search execution", "Saved Search" + SearchTrackingParams.format(settings));
    }

    /**
     * Applies the event's search sorted by "datetime_desc" and does not track it.
     */
    public void onEventMainThread(SavedSearchOpenEvent event) {
        eventBus.o(event);
        applySavedSearch((SavedSearch) event.r, true);
    }

    /**
     * Only the in-memory id and the icon are cleared. The stored selection in settings stays, and
     * resetSearchResults reads it back into savedSearchId.
     */
    public void onEventMainThread(SearchEvent event) {
        savedSearchId = -1L;
        ((AbstractSearchResultsFragment) view).setSearchSaveIconFilled(false);
    }

    /**
     * Stops any running LoadListDataService before starting it for 20 ads of the current page.
     * mPage is then advanced, so it always names the next page to fetch.
     */
    public final void loadNextPage() {
        Intent intent = new Intent(context, LoadListDataService.class);
        context.stopService(intent);
        intent.putExtra("howMany", 20);
        intent.putExtra("page", pagingState.mPage);
        context.startService(intent);
        ViewState it = pagingState;
        it.mPage++;
        it.mSelected = true;
    }

    /**
     * Counts active filters: a location with a radius (not whole country, city set), a chosen
     * category, a price or free-only filter in a priced category, and images only. For example, a
     * city plus a category gives 2. The count goes into adapter.headerOffset, and also decides
     * whether the save button is visible.
     */
    public final void updateFilterIndicators() {
        int i = 0;

        SharedPreferences p = settings.getPreferences();

        // Missing preferences count as a whole-country search with radius 50 and no city, so no
        // location filter is counted.
        boolean wholeCountry = p.getBoolean("searchWholeCountry", true);
        int radius = p.getInt("searchRadius", 50);
        String city = p.getString("searchCityName", "");

        if (!wholeCountry && radius != 999999999 && !TextUtils.isEmpty(city)) {
            i = 1;
        }
        if (settings.hasChosenCategory()) {
            i++;
        }

        if (!p.getBoolean("lastChosenCategoryIsNoPrice", true) && (p.getBoolean("onlyFreeAds", false) || !TextUtils.isEmpty(p.getString("minPrice", null)) || !TextUtils.isEmpty(p.getString("maxPrice", null)))) {
            i++;
        }
        if (p.getBoolean("isOnlyAdsWithImagesSearch", false)) {
            i++;
        }

        SearchResultsAdapter adapter = ((AbstractSearchResultsFragment) view).adapter;
        // The assignment inside the comparison stores the new count while comparing it with the
        // old one. The header row is refreshed only when the count changed and its position is
        // set.
        if (adapter.headerOffset != (adapter.headerOffset = i) && adapter.categoryHeaderPosition >= 0) {
            adapter.notifyItemChanged(adapter.categoryHeaderPosition);
        }

        int sortStringId;
        // Sorting 4, the value for an unknown saved sorting, and any other value fall back to
        // distance.
        int mode = settings.getSearchSorting();
        switch (mode) {
            case 0:
                sortStringId = R.string.search_sort_distance;
                break;
            case 1:
                sortStringId = R.string.search_sort_new;
                break;
            case 2:
                sortStringId = R.string.search_sort_price_descending;
                break;
            case 3:
                sortStringId = R.string.search_sort_price_ascending;
                break;
            default:
                sortStringId = R.string.search_sort_distance;
        }
        SearchResultsAdapter sortHeaderAdapter = ((AbstractSearchResultsFragment) view).adapter;
        // headerFlagCount holds a string resource id here, and the same store-and-compare pattern
        // refreshes the sort header row only when the id changed.
        if (sortHeaderAdapter.headerFlagCount != (sortHeaderAdapter.headerFlagCount = sortStringId) && sortHeaderAdapter.emailHeaderPosition >= 0) {
            sortHeaderAdapter.notifyItemChanged(sortHeaderAdapter.emailHeaderPosition);
        }

        String query = settings.getLastQuery();
        if (TextUtils.isEmpty(query)) {
            ((AbstractSearchResultsFragment) view).showSearchTitle();
        }
        else {
            ((AbstractSearchResultsFragment) view).showSearchKeyword(query);
        }

        // The save button is shown when there is a query or at least one counted filter.
        boolean noFilters = TextUtils.isEmpty(query) && i <= 0;
        ((AbstractSearchResultsFragment) view).setSearchSaveButtonVisible(!noFilters);
    }

    public static final class SavedSearchOpenEvent extends j50 {
    }

    public static final class SavedSearchApplyEvent extends j50 {
    }

    public static final class SearchEvent {
    }

    public static final class SearchResetEvent {
    }

    public static final class AdsResultEvent extends ResultHolder<AdSearchResult> {
    }
}
