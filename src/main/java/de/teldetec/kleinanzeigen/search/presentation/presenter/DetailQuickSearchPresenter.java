/*
 * Drives the keyword search screen: it loads recent and saved searches, fetches autocomplete
 * suggestions as the user types, and turns a chosen keyword, suggestion, recent search, saved
 * search or current-location quick search into search settings written to PreferenceHelper before
 * asking the view to show results. Background requests subscribe on the IO scheduler and deliver
 * on the Android main thread, and each one is held in a Subscription field so viewStopped can
 * cancel it. The view must be bound with bindView, and onCreate must run before the lifecycle,
 * permission, activity-result and quick-search methods, because all of them use the location
 * helper created there. suggestionsCount carries a value from the latest autocomplete response
 * into the next keyword or suggestion entry.
 */
package de.teldetec.kleinanzeigen.search.presentation.presenter;

import android.app.Activity;
import android.content.Context;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.search.data.model.SavedSearchesModel;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetLastSearchesUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import de.teldetec.kleinanzeigen.search.presentation.view.DetailQuickSearchView;
import de.teldetec.kleinanzeigen.util.SearchHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;
import de.teldetec.kleinanzeigen.util.location.LocationFailReason;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the location helper's callback target, so the onGetLocation methods and
 * onCloseLocationFailDialog are invoked by CurrentLocationRequestHelper rather than by the view.
 */
public class DetailQuickSearchPresenter implements CurrentLocationRequestHelper.LocationResults {

    protected Context context;
    protected PreferenceHelper prefHelper;
    protected Analytics analytics;

    /**
     * Passed together with 0, after the account credentials, when saved searches are fetched in
     * loadSearches.
     */
    private static int SAVED_SEARCHES_LIMIT = 5;
    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), which startSearch subtracts from the
     * current time.
     */
    private static long NEW_SEARCH_INTERVAL = 60 * 60 * 1000;

    /**
     * Tag handed to the location helper on a quick search; the callbacks receive a tag, but this
     * presenter does not branch on it.
     */
    private static final int LOCATION_REQUEST = 1;
    private CurrentLocationRequestHelper locationHelper;

    private DetailQuickSearchView view;

    private GetLastSearchesUseCase getLastSearchesUseCase;
    private StoreLastSearchUseCase storeLastSearchUseCase;
    private GetRememberSearchUseCase getRememberSearchUseCase;
    private SearchAutocompleteUseCase getAutocompleteUseCase;
    private GeoInformationUseCase getLocationUseCase;

    /**
     * The keyword, suggestion, recent search and saved search paths each overwrite this with their
     * own write, and viewStopped cancels whichever write was stored last.
     */
    private Subscription storeSearchSubscription;
    private Subscription getLastSearchesSubscription;
    private Subscription getSavedSearchesSubscription;
    /**
     * Replaced on every query of two or more characters, after the earlier request has been
     * unsubscribed.
     */
    private Subscription getAutocompleteSubscription;

    // number of suggestions received on firstkeyword
    private int suggestionsCount;

    @Inject
    public DetailQuickSearchPresenter(PreferenceHelper prefHelper, Analytics analytics, Context context,
                                      StoreLastSearchUseCase storeLastSearchUseCase,
                                      GetLastSearchesUseCase getLastSearchesUseCase,
                                      GetRememberSearchUseCase getRememberSearchUseCase,
                                      SearchAutocompleteUseCase getAutocompleteUseCase,
                                      GeoInformationUseCase getLocationUseCase) {
        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.context = context;

        this.storeLastSearchUseCase = storeLastSearchUseCase;
        this.getLastSearchesUseCase = getLastSearchesUseCase;
        this.getRememberSearchUseCase = getRememberSearchUseCase;
        this.getAutocompleteUseCase = getAutocompleteUseCase;
        this.getLocationUseCase = getLocationUseCase;

        suggestionsCount = 0;
    }

    public void bindView(DetailQuickSearchView view) {
        this.view = view;
    }

    /**
     * Must run before onPause, onResume, onDestroy, the permission and activity-result handlers
     * and onClickQuickSearch, since each of them dereferences locationHelper; the presenter itself
     * is passed as the callback target.
     */
    public void onCreate(Activity activity) {
        locationHelper = new CurrentLocationRequestHelper(activity, analytics, getLocationUseCase, prefHelper, this);
    }

    public void onPause() {
        locationHelper.onPause();
    }

    public void onResume(Activity activity) {
        locationHelper.onResume();
        analytics.trackScreen(activity, "Search - Keyword");
    }

    /**
     * Hands all four request subscriptions to SubscriptionUtil for unsubscribing; the location
     * helper is paused and destroyed separately through onPause and onDestroy.
     */
    public void viewStopped() {
        SubscriptionUtil.unsubscribe(storeSearchSubscription,
                                     getLastSearchesSubscription,
                                     getSavedSearchesSubscription,
                                     getAutocompleteSubscription);
    }

    public void onDestroy() {
        locationHelper.onDestroy();
        // Drops the reference to the view; any later callback that touches the view needs bindView
        // to be called again first.
        view = null;
    }

    @Override
    public void onGetLocationStarting() {
        // The location helper brackets a lookup with these two callbacks: quick search is disabled
        // and a spinner shown until onGetLocationFinishing re-enables them.
        view.setQuickSearchEnabled(false);
        view.showLoading(true);
    }

    @Override
    public void onGetLocationFinishing() {
        view.setQuickSearchEnabled(true);
        view.showLoading(false);
    }

    @Override
    public void onGetLocationSuccess(int tag, GeoInformationItemModel loc) {
        // The found location is stored as the search location before startSearch resets the other
        // filters, so the search that starts next uses it.
        prefHelper.setSearchLocationData(loc);
        startSearch();
    }

    @Override
    public void onGetLocationFail(int tag, LocationFailReason failReason) {
        // On failure the helper shows a dialog for the reason, and closing that dialog reports
        // through onCloseLocationFailDialog that no search can run.
        locationHelper.showLocationFailDialog(failReason);
    }

    @Override
    public void onCloseLocationFailDialog(String tagModeName, int tag, LocationFailReason failReason) {
        view.showCannotSearchError();
    }

    public boolean onProcessPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Returns the helper's boolean unchanged; onActivityResult below forwards its result the
        // same way.
        return locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        return locationHelper.onActivityResult(requestCode, resultCode);
    }

    public void loadSearches() {

        // The two lookups in this method run independently: each subscribes on the IO scheduler,
        // delivers on the main thread and only logs on error, leaving the matching list in the
        // view unchanged.
        getLastSearchesSubscription = getLastSearchesUseCase.getLastSearches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<LastSearchModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) { Timber.e("get last searches error: %s", e.getMessage()); }

                    @Override
                    public void onNext(List<LastSearchModel> lastSearches) {
                        view.showLastSearches(lastSearches);
                    }
                });

        // Saved searches need account credentials from preferences, which are passed ahead of 0
        // and SAVED_SEARCHES_LIMIT (5).
        AccountData authData = prefHelper.getSavedSearchAuthData();
        getSavedSearchesSubscription = getRememberSearchUseCase.getRememberSearch(authData.getElmId(),
                authData.getSecurityKey(), authData.getDeviceId(), 0, SAVED_SEARCHES_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SavedSearchesModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) { Timber.e("get saved searches error: %s", e.getMessage()); }

                    @Override
                    public void onNext(SavedSearchesModel savedSearches) {

                        // Each web-service SavedSearch is wrapped in a SavedSearchModel in the
                        // same order, and the target list is presized to the source size.
                        List<SavedSearch> srcList = savedSearches.getRemSearches();
                        List<SavedSearchModel> searchList = new ArrayList<>(srcList.size());

                        for (int i = 0; i < srcList.size(); i++) {
                            searchList.add(new SavedSearchModel(srcList.get(i)));
                        }

                        // The list returned by getRemSearches is cleared once its entries are
                        // wrapped; only searchList reaches the view.
                        srcList.clear();
                        view.showSavedSearches(searchList);
                    }
                });
    }

    /**
     * Called only from onUpdateQuery, for queries of two or more characters. suggestionsCount is
     * reset to 0 first, so an empty or failed response leaves it at 0. Any unfinished earlier
     * request is unsubscribed, so its late response cannot replace the list shown for the newer
     * query.
     */
    private void loadKeywordSuggestions(final String firstKeyword) {
        suggestionsCount = 0;

        if (getAutocompleteSubscription != null && !getAutocompleteSubscription.isUnsubscribed()) {
            getAutocompleteSubscription.unsubscribe();
        }

        getAutocompleteSubscription = getAutocompleteUseCase.getKeywordSuggestions(firstKeyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<SuggestionModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) { Timber.e("get suggestions error: %s", e.getMessage()); }

                    @Override
                    public void onNext(List<SuggestionModel> suggestions) {

                        // processSuggestions edits the list in place before it is shown, so the
                        // view receives the rearranged list with its category entries, not the raw
                        // response.
                        processSuggestions(firstKeyword, suggestions);

                        view.showHistoryList(false);
                        view.showKeywordList(true);
                        view.showSuggestions(suggestions);
                    }
                });
    }
    public void onUpdateQuery(String newQuery) {
        // Queries of two or more characters fetch suggestions; shorter ones, including empty,
        // cancel any pending fetch and switch back to the history list. For example "b" shows
        // history, while "bi" starts a request.
        if (newQuery.length() >= 2) {
            loadKeywordSuggestions(newQuery);
        }
        else {
            if (getAutocompleteSubscription != null && !getAutocompleteSubscription.isUnsubscribed()) {
                getAutocompleteSubscription.unsubscribe();
            }
            view.showHistoryList(true);
            view.showKeywordList(false);
        }
    }

    public void onEnterKeyword(String keyword) {
        // Settings go to preferences first because the tracking label and storeLastSearch both
        // read the search back from PreferenceHelper; suggestionsCount records how many
        // suggestions the last response held.
        prefHelper.resetSearchFilter();
        prefHelper.clearSavedSearchId();
        prefHelper.setLastKeyword(keyword, suggestionsCount);

        analytics.setTrackingCategory(prefHelper.getLastChosenCategoryPathNo());
        analytics.trackEvent("Search", "Search execution",
                "Keyword" + SearchHelper.getSearchParameters(prefHelper));

        storeLastSearch();

        view.hideKeyboard();
        view.showSearchResult();
    }

    public void onEnterSuggestion(SuggestionModel suggestion) {
        prefHelper.resetSearchFilter();
        prefHelper.clearSavedSearchId();
        prefHelper.setLastKeyword(suggestion.getSuggestion(), suggestionsCount);

        // A suggestion that carries a category also makes that category the chosen one before the
        // search is tracked and stored.
        if (suggestion.getCategory() != null) {
            prefHelper.setLastChosenCategoryPathno(suggestion.getCategory().getId());
            prefHelper.setLastChosenCategoryName(suggestion.getCategory().getName());
        }

        analytics.setTrackingCategory(prefHelper.getLastChosenCategoryPathNo());
        analytics.trackEvent("Search", "Search execution",
                "Suggestion" + SearchHelper.getSearchParameters(prefHelper));

        storeLastSearch();

        view.hideKeyboard();
        view.showSearchResult();
    }

    public void onClickQuickSearch() {
        locationHelper.requestLocation("search_keyword_screen", LOCATION_REQUEST);
    }

    public void onClickLastSearch(LastSearchModel lastSearch) {
        // Copies every field of the recent search back into preferences so the results screen
        // repeats it; the keyword count is stored as 0 and whole-country search is turned off.
        analytics.setTrackingCategory(lastSearch.getCategoryId());

        prefHelper.clearSavedSearchId();
        prefHelper.setLastChosenCategoryPathno(lastSearch.getCategoryId());
        prefHelper.setLastChosenCategoryName(lastSearch.getCategory());
        prefHelper.setLastChosenCategoryIconUrl("");

        prefHelper.setLastKeyword(lastSearch.getQuery(), 0);
        prefHelper.setRadius(lastSearch.getRadius());

        prefHelper.setOnlyFreeAds(lastSearch.isFree());
        prefHelper.setMinPrice(lastSearch.getMinPrice());
        prefHelper.setMaxPrice(lastSearch.getMaxPrice());

        prefHelper.setSearchWholeCountry(false);

        // Null values fall back to index 0 for ad type and customer type and to 1 for sorting;
        // non-null strings are mapped through the SavedSearchModel lookup tables.
        int adType = lastSearch.getAdType() != null ? SavedSearchModel.AD_TYPE_MAP.get(lastSearch.getAdType()) : 0;
        prefHelper.setAdType(adType);

        int customerType = lastSearch.getCustomerType() != null ? SavedSearchModel.CUSTOMER_TYPE_MAP.get(lastSearch.getCustomerType()) : 0;
        prefHelper.setCustomerType(customerType);

        int sorting = lastSearch.getSorting() != null ? SavedSearchModel.SORTING_MAP.get(lastSearch.getSorting()) : 1;
        prefHelper.setSorting(sorting);

        prefHelper.setOnlyAdsWithImages(lastSearch.isOnlyAdsWithImages());

        // Ids and coordinates arrive as strings; convertInteger turns each into an Integer, or
        // into null when it is not a number.
        GeoInformationItemModel geoInfo = new GeoInformationItemModel();
        geoInfo.setCityId(convertInteger(lastSearch.getCityId()));
        geoInfo.setCityName(lastSearch.getCityName());
        geoInfo.setZipCodeId(convertInteger(lastSearch.getZipCodeId()));
        geoInfo.setZipCode(lastSearch.getZipCode());
        geoInfo.setSubUrbId(convertInteger(lastSearch.getSuburbId()));
        geoInfo.setSubUrb(lastSearch.getSuburbName());
        geoInfo.setVtLat(convertInteger(lastSearch.getVtLat()));
        geoInfo.setVtLong(convertInteger(lastSearch.getVtLon()));

        prefHelper.setSearchLocationData(geoInfo);
        prefHelper.setIsNewNearbySearch(false);
        // Writes the search to the recent searches again on the IO scheduler; the returned id is
        // ignored and failures are only logged.
        storeSearchSubscription = storeLastSearchUseCase.writeLastSearch(lastSearch)
                .subscribeOn(Schedulers.io())
                .subscribe(id -> { }, e -> Timber.e("store last search error: %s", e.getMessage()));

        analytics.setTrackingCategory(prefHelper.getLastChosenCategoryPathNo());
        analytics.trackEvent("Search", "Search execution",
                "Last Search" + SearchHelper.getSearchParameters(prefHelper));

        view.showSearchResult();
    }

    public void onClickSavedSearch(SavedSearchModel savedSearch) {
        // The saved search is handed to the view as it is instead of being copied into preferences
        // here; it is also copied into the recent searches list in the background.
        analytics.setTrackingCategory(savedSearch.getCategoryid());

        prefHelper.setIsNewNearbySearch(false);
        storeSearchSubscription = storeLastSearchUseCase.copySearchToLastSearches(savedSearch)
                .subscribeOn(Schedulers.io())
                .subscribe(id -> { }, e -> Timber.e("store last search error: %s", e.getMessage()));

        view.showSavedSearchResult(savedSearch);
    }

    private void startSearch() {
        // Runs after a successful location lookup. It clears the filters and the saved search id,
        // labels the category with the default name and keeps the search to the stored location
        // instead of the whole country.
        prefHelper.resetSearchFilter();
        prefHelper.setLastChosenCategoryName(context.getString(R.string.search_label_default_category));
        prefHelper.setLastChosenCategoryIconUrl("");

        prefHelper.setSearchWholeCountry(false);
        prefHelper.clearSavedSearchId();

        // Records the quick search time as one hour earlier: with the clock at 10:00, the stored
        // value corresponds to 09:00 (now − 3,600,000 ms).
        prefHelper.setLastQuickSearchDate(System.currentTimeMillis() - NEW_SEARCH_INTERVAL);

        // search type 2: new ads nearby
        if (view.getSearchType() == 2) {
            // Only search type 2 clears the keyword, fixes radius and sorting and sends its own
            // tracking event; other types keep whatever resetSearchFilter left.
            prefHelper.clearLastKeyword();
            prefHelper.setRadius(25);
            prefHelper.setSorting(1);

            prefHelper.setIsNewNearbySearch(true);
            analytics.setTrackingNewSinceLastStart();

            analytics.trackEvent("Search", "Search execution",
                    "New Ads" + SearchHelper.getSearchParameters(prefHelper));
        }

        view.showSearchResult();
    }

    /**
     * Reorders the response in place. An empty response only gets a hidden default-category entry
     * for the typed text. Example: typed "bik", response [bike, bike/X, bike/default], category Y
     * chosen. The default entry is removed; a visible default entry "bike" goes to index 1, then a
     * highlighted Y entry, then a hidden default entry "bik"; finally item 0 is dropped, giving
     * [hidden default bik, Y bike, default bike, bike/X].
     */
    private void processSuggestions(String firstKeyword, List<SuggestionModel> suggestions) {

        if (suggestions.isEmpty()) {

            CategoryModel category = new CategoryModel.Builder()
                    .hidden(true)
                    .highlight(false)
                    .id(PreferenceHelper.DEFAULT_CAT_PATHNO)
                    .name(context.getString(R.string.default_category))
                    .build();

            addSuggestionCategory(suggestions, category, firstKeyword, firstKeyword, 0);
            return;
        }

        // Counts the raw response before any entries are added or removed.
        suggestionsCount = suggestions.size();

        String mainSuggestion = suggestions.get(0).getSuggestion();

        removeSuggestionCategory(suggestions, PreferenceHelper.DEFAULT_CAT_PATHNO);

        CategoryModel category = new CategoryModel.Builder()
                .hidden(false)
                .highlight(false)
                .id(PreferenceHelper.DEFAULT_CAT_PATHNO)
                .name(context.getString(R.string.default_category))
                .build();

        addSuggestionCategory(suggestions, category, mainSuggestion, firstKeyword, 1);

        if (prefHelper.isCategorySelect()) {

            String lastCategoryNo = prefHelper.getLastChosenCategoryPathNo();
            removeSuggestionCategory(suggestions, lastCategoryNo);

            CategoryModel lastChosen = new CategoryModel.Builder()
                    .hidden(false)
                    .highlight(true)
                    .id(lastCategoryNo)
                    .name(prefHelper.getLastChosenCategoryName())
                    .build();

            addSuggestionCategory(suggestions, lastChosen, mainSuggestion, firstKeyword, 1);
        }

        CategoryModel defaultCategory = new CategoryModel.Builder()
                .hidden(true)
                .highlight(false)
                .id(PreferenceHelper.DEFAULT_CAT_PATHNO)
                .name(context.getString(R.string.default_category))
                .build();

        addSuggestionCategory(suggestions, defaultCategory, firstKeyword, firstKeyword, 1);
        suggestions.remove(0);
    }

    /**
     * Starts at index 1 because index 0 holds the main suggestion. Only the first entry whose
     * category id matches is removed, and entries without a category are skipped.
     */
    private void removeSuggestionCategory(List<SuggestionModel> suggestions, String categoryId) {
        for (int i = 1; i < suggestions.size(); i++) {
            SuggestionModel suggestion = suggestions.get(i);

            if (suggestion.getCategory() != null && categoryId.equals(suggestion.getCategory().getId())) {
                suggestions.remove(i);
                break;
            }
        }
    }

    private void addSuggestionCategory(List<SuggestionModel> suggestions,
                                       CategoryModel category, String suggestion, String firstKeyword, int position) {

        SuggestionModel suggestionModel = new SuggestionModel.Builder()
                .suggestion(suggestion)
                .query(firstKeyword)
                .category(category)
                .build();

        // Inserting shifts later entries right, so with repeated inserts at index 1 the entry
        // added last ends up directly after index 0.
        suggestions.add(position, suggestionModel);
    }

    /**
     * Builds the recent-search record entirely from preferences, so callers must update
     * preferences first. The stored int settings index the SavedSearchModel value arrays, and a
     * whole-country search stores radius 999999999 instead of the set radius.
     */
    private void storeLastSearch() {

        String adType = SavedSearchModel.AD_TYPE_VALUES[prefHelper.getAdType()];
        String customerType = SavedSearchModel.CUSTOMER_TYPE_VALUES[prefHelper.getCustomerType()];
        String sorting = SavedSearchModel.SORTING_TYPES[prefHelper.getSorting()];

        LastSearchModel lastSearch = new LastSearchModel.Builder()
                .query(prefHelper.getLastKeyword())
                .categoryId(prefHelper.getLastChosenCategoryPathNo())
                .category(prefHelper.getLastChosenCategoryName())
                .isFree(prefHelper.isOnlyFreeAds())
                .adType(adType)
                .customerType(customerType)
                .sorting(sorting)
                .geoInfo(prefHelper.getSearchLocationData())
                .radius(prefHelper.isSearchWholeCountry() ? 999999999 : prefHelper.getRadius())
                .minPrice(prefHelper.getMinPrice())
                .maxPrice(prefHelper.getMaxPrice())
                .isOnlyAdsWithImages(prefHelper.isOnlyAdsWithImages())
                .build();

        storeSearchSubscription = storeLastSearchUseCase.writeLastSearch(lastSearch)
                .subscribeOn(Schedulers.io())
                .subscribe(id -> { }, e -> Timber.e("store last search error: %s", e.getMessage()));
    }

    /**
     * Integer.valueOf throws NumberFormatException for null as well as for non-numeric text, so
     * both yield null: "42" gives 42, while "4a" or null gives null.
     */
    private Integer convertInteger(String str) {
        Integer value;
        try {
            value = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            value = null;
        }
        return value;
    }
}
