/*
 * Presenter behind a search filter screen: it keeps the filter being edited (category, location or
 * whole-country mode, radius, price range, free-only, images-only, sorting), shows it in a
 * SearchFilterView and writes it to PreferenceHelper only when the user starts the search.
 * bindView and the protected collaborator fields must be set before onCreate, which loads the
 * saved filter from preferences; onDestroy cancels pending work. Each user event changes one part
 * of the state, refreshes the title badge and calls requestResultsCount, which replaces any
 * running count request with a new one whose result fills the result button. Location lookups go
 * through CurrentLocationRequestHelper, whose callbacks come back here tagged with one of three
 * request codes.
 */
package de.teldetec.kleinanzeigen.search.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.request.search.GetAdsCountUseCase;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.view.SearchFilterView;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.util.SearchHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;
import de.teldetec.kleinanzeigen.util.location.LocationFailReason;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the location helper callbacks and the autocomplete listener so both report straight
 * into this presenter's state; nothing in this class assigns the protected collaborator fields, so
 * they must be set before onCreate.
 */
public abstract class AbstractSearchFilterPresenter implements CurrentLocationRequestHelper.LocationResults, LocationAutoCompleteTextView.ILocationAutoCompleteListener {

    /**
     * Radius slider steps. Each entry yields values from min up to but excluding max, so the steps
     * get coarser as the radius grows; generateProgress walks the entries in order, so they must
     * stay sorted and contiguous.
     */
    private static final List<RangeGenerator> RANGE_GENERATOR_LOCATION =
            new ArrayList<RangeGenerator>() {{
                add(new RangeGenerator(1, 20, 1));
                add(new RangeGenerator(20, 100, 5));
                add(new RangeGenerator(100, 500, 10));
                add(new RangeGenerator(500, 5000, 50));
            }};

    /**
     * Upper cap for generated radius values; with it the slider ends at 1000, and the 5000 end of
     * the last range is never reached.
     */
    private static final int DEFAULT_LOCATION_MAX = 1000;

    /**
     * Request codes tag location lookups so the callbacks can tell apart a silent restore of a
     * saved location, a first lookup when leaving whole-country mode with no location, and a
     * lookup the user triggered.
     */
    private static final int LOCATION_REQUEST_RESTORE = 1;
    private static final int LOCATION_REQUEST_INIT = 2;
    private static final int LOCATION_REQUEST_UPDATE = 3;

    /**
     * Set by onDestroy; onRadiusChanged checks it so late slider callbacks neither touch the view
     * nor start requests.
     */
    private boolean isDestroyed;

    protected Analytics analytics;
    protected PreferenceHelper prefHelper;
    protected GeoInformationUseCase getLocationUseCase;
    protected GetAdsCountUseCase getAdsCountUseCase;
    protected StoreLastSearchUseCase storeLastSearchUseCase;
    protected Context context;
    protected SearchFilterView view;

    private Category category;
    // Location
    private boolean isSearchWholeCountry;
    private GeoInformationItemModel location;
    /**
     * Location loaded from preferences in onCreate; applyFilter compares against it so the
     * location is saved and tracked only when it changed.
     */
    private GeoInformationItemModel locationLast;
    private int radius;
    // Price
    private boolean isPriceFree;
    private String priceMin;
    private String priceMax;
    /**
     * True while min is above max; the bad pair is kept out of priceMin/priceMax and blocks
     * onClickStartFilter.
     */
    private boolean isPriceWarning;
    // OnlyAdsWithImages
    private boolean isOnlyAdsWithImages;
    // Sorting
    private int sorting;


    private boolean isStartFilterVisible;
    /**
     * The result button shows progress only when a count is running and the footer is visible, so
     * both flags are kept.
     */
    private boolean isResultProgress;
    /**
     * Set once the map is ready; before that, updateLocation skips initMap and onMapReady does the
     * map setup later.
     */
    private boolean isMapInit;

    /**
     * Holds the running count request so a new one can cancel it and onDestroy can unsubscribe it.
     */
    private Subscription getAdCountSubscription;
    private Subscription storeLastSearchSubscription;

    /**
     * Set on the first start attempt outside whole-country mode; from then on, afterTextChanged
     * shows address errors instead of clearing them.
     */
    private boolean isTryApply;

    private CurrentLocationRequestHelper locationHelper;

    public void bindView(SearchFilterView view) {
        this.view = view;
    }


    // region CurrentLocationRequestHelper.LocationResults

    @Override
    public void onGetLocationStarting() {
        // Locks the location controls while a lookup runs so the user cannot switch mode or type
        // mid-request; onGetLocationFinishing unlocks them.
        view.setLocationSwitcherEnabled(false);
        view.setLocationAddressEnabled(false);
        view.setLocationProgress(true);
    }

    @Override
    public void onGetLocationFinishing() {
        view.setLocationSwitcherEnabled(true);
        view.setLocationAddressEnabled(true);
        view.setLocationProgress(false);
    }

    @Override
    public void onGetLocationSuccess(int requestCode, GeoInformationItemModel geoInfo) {
        // Any successful lookup, whether restore, init or update, becomes the current location.
        // The view leaves whole-country mode before the map, country suggestion and address field
        // are refreshed.
        view.clearLocationAddressError();
        this.location = geoInfo;

        view.setLocationWholeCountry(false);

        mapSetMarkerAndCircle();
        updateSuggestCountry();
        updateLocationAddress();

        updateTitle();
        requestResultsCount();
    }

    @Override
    public void onGetLocationFail(int requestCode, LocationFailReason failReason) {
        // A failed silent restore of the saved location falls back to whole-country search with
        // radius 50 and still requests a count, which onCreate may have skipped while waiting for
        // this lookup. Other failures keep the current state and show a dialog.
        if (requestCode == LOCATION_REQUEST_RESTORE) {

            resetLocation();

            updateLocation();

            updateTitle();
            requestResultsCount();
        } else {
            view.setLocationAddressEnabled(true);
            locationHelper.showLocationFailDialog(failReason);
        }
    }

    @Override
    public void onCloseLocationFailDialog(String dialog, int requestCode, LocationFailReason failReason) {
        // Only a failed first lookup, started when whole-country mode was turned off with no
        // location at all, steers the user to type an address.
        if (requestCode == LOCATION_REQUEST_INIT) {
            view.requestLocationAddressFocus();
            view.showSnackbarEnterLocation();
        }
    }

    // endregion

    public boolean onProcessPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the location helper and returns its answer unchanged.
        return locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        return locationHelper.onActivityResult(requestCode, resultCode);
    }

    public void onCreate(Activity activity) {
        // Creates the location helper, which calls back into this presenter, then loads the saved
        // filter from preferences before any view update.
        isDestroyed = false;

        locationHelper = new CurrentLocationRequestHelper(activity, analytics, getLocationUseCase, prefHelper, this);
        locationHelper.setCheckDachArea(true);

        radius = prefHelper.getRadius();
        isSearchWholeCountry = prefHelper.isSearchWholeCountry();


        // A stored radius of 999999999 is what applyFilter writes for whole-country search, so it
        // is turned back into whole-country mode with a usable radius of 50.
        if (radius == 999999999) {
            isSearchWholeCountry = true;
            radius = 50;
        }

        // Without a saved location, only whole-country search is possible.
        if (prefHelper.hasSavedLocation()) {
            location = prefHelper.getSearchLocationData();
            locationLast = location;
        } else {
            isSearchWholeCountry = true;
        }

        // Category
        category = new Category();
        String name = prefHelper.getLastChosenCategoryName();
        // An empty stored name falls back to the all-categories label.
        if (TextUtils.isEmpty(name)) {
            name = context.getString(R.string.all_categories);
        }
        category.setCatName(name);
        category.setCatPathNo(prefHelper.getLastChosenCategoryPathNo());
        category.setCatIconUrl(prefHelper.getLastChosenCategoryIconUrl());
        category.setCatInsertFlags(prefHelper.getLastChosenCategoryType());

        // Price
        isPriceFree = prefHelper.isOnlyFreeAds();
        priceMin = prefHelper.getMinPrice();
        priceMax = prefHelper.getMaxPrice();
        isPriceWarning = false;

        // View states
        isStartFilterVisible = true;
        isResultProgress = false;
        // Sorting
        sorting = prefHelper.getSorting();
        // OnlyAdsWithImages
        isOnlyAdsWithImages = prefHelper.isOnlyAdsWithImages();

        // The view is filled only after every field is loaded, since updateTitle and updatePrice
        // read several of them.
        updateTitle();
        updateCategoryName();
        initLocationRadius();
        updateSuggestCountry();
        initCountry();
        updateLocation();
        updatePrice();
        updatePhotoOnly();

        // A count is requested now only when it can be computed. A saved location without decimal
        // coordinates is first restored through initMap, and that lookup's success or fail
        // callback requests the count.
        if (isSearchWholeCountry || isLocationHasDecimal()) {
            requestResultsCount();
        }
    }

    public void onPause() {
        locationHelper.onPause();
    }

    public void onResume(Activity activity) {
        locationHelper.onResume();
        analytics.trackScreen(activity, "Search - Filters");
    }

    public void onDestroy() {
        isDestroyed = true;

        // Cancels the count and last-search requests so their callbacks stop once the screen is
        // gone.
        SubscriptionUtil.unsubscribe(getAdCountSubscription, storeLastSearchSubscription);

        locationHelper.onDestroy();
    }

    // User Events
    // Header
    public void onClickResetSearch() {
        // Resets category, price, sorting and the images flag; location, radius and whole-country
        // mode are left unchanged.
        analytics.trackEvent("Search", "Reset Search", "");
        // Pathno "0" makes isCategorySelect false, so the reset category adds no filter to the
        // title count.
        category = new Category("0", context.getString(R.string.search_label_default_category), "0", null);
        // Price
        isPriceFree = false;
        priceMin = null;
        priceMax = null;
        isPriceWarning = false;
        // Sorting
        sorting = 1;
        // OnlyAdsWithImages
        isOnlyAdsWithImages = false;

        updateTitle();
        updateCategoryName();
        updatePrice();
        updatePhotoOnly();

        requestResultsCount();
    }

    // Category
    public void onClickCategory() {
        view.openCategory();
    }

    // Footer Button
    public void onClickStartFilter() {
        // An inverted price range blocks the search. The address checks below apply only outside
        // whole-country mode.
        if (isPriceWarning) {
            view.showPriceError();
            return;
        }

        if (!isSearchWholeCountry) {
            // Set before the address checks so later typing keeps showing the error until the
            // address is fixed.
            isTryApply = true;

            if (view.isLocationAddressEmpty()) {
                view.showLocationAddressErrorEmpty();
                return;
            } else if (view.isLocationAddressEnterManual()) {
                view.showLocationAddressErrorUnknown();
                return;
            }
        }

        // applyFilter must run first: storeLastSearch reads the sorting and location it has just
        // written to preferences, and the tracking event reads the saved category.
        applyFilter();
        storeLastSearch();
        prefHelper.clearSavedSearchId();

        analytics.setTrackingCategory(prefHelper.getLastChosenCategoryPathNo());
        analytics.trackEvent(
                "Search", "Search execution",
                prefHelper.getLastChosenCategoryPathNo() + SearchHelper.getSearchParameters(prefHelper)
        );

        view.showSearchResultScreen();
    }

    // Main Body
    // Category
    public void onCategoryChosen(Category category) {
        // Choosing the same category again changes nothing and skips the count request.
        if (category.equals(this.category)) {
            return;
        }

        this.category = category;
        updateCategoryName();
        updateTitle();
        // The price section is refreshed because the new category may hide prices, which also
        // drops them from the filter count.
        updatePrice();
        requestResultsCount();

        analytics.setTrackingCategory(category.getCatPathNo());
    }
    // Location
    public void onLocationSetWholeCountry(boolean enabled) {
        isSearchWholeCountry = enabled;

        // A whole-country search zooms the map out and counts at once, and so does a location with
        // decimal coordinates. A location without them is restored first, and no location at all
        // starts a fresh lookup; both finish in the location callbacks, which request the count.
        if (isSearchWholeCountry) {
            // Map
            view.setLocationAddressEnabled(false);
            view.clearLocationAddressError();
            mapZoomToCountry();

            updateTitle();
            requestResultsCount();
        } else if (location != null) {
            if (isLocationHasDecimal()) {
                // Map
                view.setLocationAddressEnabled(true);
                mapSetMarkerAndCircle();
                updateLocationAddress();

                updateTitle();
                requestResultsCount();
            } else {
                // Map
                locationHelper.restoreLocation(LOCATION_REQUEST_UPDATE, getLocationSearch(location),location.getCountry(), null);
            }
        } else {
            // Map
            locationHelper.requestLocation("filter_screen", LOCATION_REQUEST_INIT);
        }
    }

    public void onClickFindLocation() {
        // A lookup the user triggers; on failure it shows the fail dialog but, unlike the init
        // code, no snackbar.
        locationHelper.requestLocation("filter_screen", LOCATION_REQUEST_UPDATE);
    }

    public void onMapReady() {
        isMapInit = true;
        initMap();
    }

    public void onKeyboardVisibilityChange(boolean isVisible) {
        // The footer hides while the keyboard is up, and the progress indicator follows it; a
        // count that finishes meanwhile still sets the button value.
        isStartFilterVisible = !isVisible;
        view.setStartFilterVisibility(isStartFilterVisible);
        view.setResultButtonProgress(isResultProgress && isStartFilterVisible);
    }

    public void onRadiusChanged(int radius) {
        if (isDestroyed) {
            return;
        }

        // Equal values are ignored so repeated slider callbacks do not restart the count request.
        if (this.radius == radius) {
            return;
        }

        this.radius = radius;

        // Map
        if (isLocationHasDecimal()) {
            mapSetMarkerAndCircle();
        }

        requestResultsCount();
    }

    @Override
    public void afterTextChanged(LocationAutoCompleteTextView editable) {
        // With no suggestion selected, the error shows only after a start attempt and is cleared
        // otherwise. A selected location that was entered by hand is flagged only after a start
        // attempt.
        if (editable.getSelectedLocation() == null) {
            if (isTryApply) {
                view.showLocationAddressErrorEmpty();
            } else {
                view.clearLocationAddressError();
            }
            return;
        } else if (isTryApply && editable.isLocationEnterManual()) {
            view.showLocationAddressErrorUnknown();
            return;
        }
    }

    @Override
    public void onLocationChosen(GeoInformationItemModel geo) {
        // The error is cleared even when the same location is chosen again, before the equality
        // check ends the method.
        view.clearLocationAddressError();

        if (geo.equals(location)) {
            return;
        }

        location = geo;

        // Map
        if (isLocationHasDecimal()) {
            mapSetMarkerAndCircle();
        }

        updateTitle();
        requestResultsCount();
    }

    // Price
    public void onPriceFreeCheckedChanged(boolean isChecked) {
        isPriceFree = isChecked;

        view.setPriceRangeEnabled(!isChecked);

        updateTitle();
        requestResultsCount();
    }

    public void onPriceChanged(String minValue, String maxValue) {
        // An inverted range never reaches the stored prices, so priceMin/priceMax always hold the
        // last valid pair and no count is requested for it. For example, 100 and 50 show the
        // warning and keep the previous values.
        isPriceWarning = isPriceIncorrect(minValue, maxValue);
        if (isPriceWarning) {
            view.showPriceWarning();
        } else {
            view.clearPriceWarning();
            priceMin = minValue;
            priceMax = maxValue;

            updateTitle();
            requestResultsCount();
        }
    }

    // OnlyAdsWithImages
    public void onOnlyAdsWithImagesCheckedChanged(boolean isChecked) {
        isOnlyAdsWithImages = isChecked;

        updateTitle();
        requestResultsCount();
    }

    // endregion

    protected void mapZoomToCountry() {
        // Fixed bounding box used for whole-country mode; the marker and circle are cleared
        // because no single point applies.
        LatLng latLngMin = new LatLng(47.16, 5.52);
        LatLng latLngMax = new LatLng(54.54, 15.2);

        view.setLocationMapBounds(latLngMin, latLngMax);
        view.clearLocationMapMarkerAndCircle();
    }

    private void updateCategoryName() {
        String url = category.getCatIconUrl();

        // A selected category without an icon URL gets one built from its pathno cut at the first
        // underscore, so "12_34" gives "12". An underscore at index 0 leaves an empty pathno and
        // no URL.
        if (TextUtils.isEmpty(url) && isCategorySelect()) {
            String pathno = category.getCatPathNo();
            int separator = pathno.indexOf("_");
            if (separator != -1) {
                pathno = pathno.substring(0, separator);
            }
            if (!TextUtils.isEmpty(pathno)) {
                url = String.format("https://img.marketplace.example/api/cat_icon_%s.png", pathno);
            }
        }

        view.updateCategory(category.getCatName(), url);
    }

    private void updateTitle() {
        // The reset button shows only when at least one filter counts.
        int filtersCount = getFiltersCount();

        view.setTitleFiltersCount(filtersCount);
        view.setTitleResetButtonVisible(filtersCount > 0);
    }

    /**
     * Builds the radius slider values from the sorted generators, keeping those from start to
     * limit. The while loop skips generators whose max is below start, so start must not exceed
     * the last max. With start 0 and limit 1000 it yields 1 to 19, 20 to 95 by 5, 100 to 490 by 10
     * and 500 to 1000 by 50; 1050 is over the limit, so isEnded is set and 5000 is not appended.
     */
    private List<Integer> generateProgress(List<RangeGenerator> list, int start, int limit) {
        ArrayList<Integer> result = new ArrayList<>();
        boolean isEnded = false;

        int index = 0;
        while (list.get(index).max < start) {
            index++;
        }
        for (int i = index; i < list.size(); i++) {
            RangeGenerator generator = list.get(i);

            for (int j = generator.min; j < generator.max; j += generator.step) {
                if (j >= start) {
                    if (j > limit) {
                        isEnded = true;
                        // The break leaves only the inner loop, but every later generator starts
                        // above the limit and breaks at once.
                        break;
                    }
                    result.add(j);
                }
            }
        }

        // When no value passed the limit, the last generator's max closes the list, since each
        // range leaves out its own max.
        if (!isEnded) {
            result.add(list.get(list.size() - 1).max);
        }

        return result;
    }

    private void initLocationRadius() {
        List<Integer> radiusProgressValues = generateProgress(RANGE_GENERATOR_LOCATION, 0, DEFAULT_LOCATION_MAX);
        view.initLocationRadiusValues(radiusProgressValues);
    }

    private void initCountry() {
        view.setSuggestCountry(Countries.DEFAULT_COUNTRY.getCountry());
        view.setLocationCountry(Countries.DEFAULT_COUNTRY.getCountryNameId());
    }

    private void updateLocation() {
        updateLocationAddress();
        view.setLocationWholeCountry(isSearchWholeCountry);
        view.setLocationAddressEnabled(!isSearchWholeCountry);
        view.setLocationRadius(radius);

        // The map is set up here only if it is already ready; otherwise onMapReady does it.
        if (isMapInit) {
            initMap();
        }
    }

    private void resetLocation() {
        // Same fallback as onCreate uses for a whole-country radius: mode on, radius 50, and the
        // location dropped.
        isSearchWholeCountry = true;
        location = null;
        radius = 50;
    }

    private void updatePrice() {
        // Price controls hide for categories without price, and the range is disabled while
        // free-only is checked.
        view.setPriceVisibility(!category.isNoPrice());
        view.setPriceFreeCheckedState(isPriceFree);
        view.setPriceRangeEnabled(!isPriceFree);
        view.setMinPrice(priceMin);
        view.setMaxPrice(priceMax);

        if (isPriceWarning) {
            view.showPriceWarning();
        } else {
            view.clearPriceWarning();
        }
    }

    private void updatePhotoOnly() {
        view.setPhotoOnlyCheckedState(isOnlyAdsWithImages);
    }

    private void requestResultsCount() {
        // Disables the result button until the new count arrives; onNext enables it only for a
        // positive count, and onError leaves it disabled with value 0.
        isResultProgress = true;
        view.setResultButtonEnabled(false);
        view.setResultButtonProgress(isResultProgress && isStartFilterVisible);
        gettingAdsCount();
    }

    // region Apply
    private void applyFilter() {
        // Category
        if (category != null) {
            prefHelper.setLastChosenCategoryName(category.getCatName());
            prefHelper.setLastChosenCategoryIconUrl(category.getCatIconUrl());
            prefHelper.setLastChosenCategoryPathno(category.getCatPathNo());
            prefHelper.setLastChosenCategoryType(category.getCatInsertFlags());
            prefHelper.setLastChosenCategoryNoPrice(category.isNoPrice());
        }

        // Location
        prefHelper.setSearchWholeCountry(isSearchWholeCountry);
        // The location is saved and tracked only if it differs from the one loaded in onCreate.
        // Tracking runs before the history update, so its lookup finds the position the location
        // had before this search.
        if (location != null && !location.equals(locationLast)) {
            trackChangeLocationEvent();
            prefHelper.setSearchLocationData(location);
            prefHelper.addSearchLocationToHistory(location);
        }
        // Whole-country mode is stored as the 999999999 radius that onCreate turns back into the
        // mode.
        prefHelper.setRadius(isSearchWholeCountry ? 999999999 : radius);

        // Price
        prefHelper.setOnlyFreeAds(isPriceFree);
        prefHelper.setMinPrice(priceMin);
        prefHelper.setMaxPrice(priceMax);

        prefHelper.setAdType(0);
        prefHelper.setCustomerType(0);

        prefHelper.setIsNewNearbySearch(false);

        // Sorting
        if (sorting == 0 && isSearchWholeCountry) {
            sorting = 1;
        } else if ((sorting == 3 || sorting == 2) && (isPriceFree || category.isNoPrice())) {
            sorting = 1;
        }

        // OnlyAdsWithImages
        prefHelper.setOnlyAdsWithImages(isOnlyAdsWithImages);
        prefHelper.setSorting(sorting);
    }
    // endregion

    // using api sorting methods, not the numerical values for the UI
    private void storeLastSearch() {
        // Reads the sorting applyFilter just saved and uses it as an index into SORTING_TYPES, so
        // the stored value must be a valid index there.
        String sort = SavedSearchModel.SORTING_TYPES[prefHelper.getSorting()];

        LastSearchModel search = new LastSearchModel.Builder()
                .query(prefHelper.getLastKeyword())
                .categoryId(category == null ? PreferenceHelper.DEFAULT_CAT_PATHNO : category.getCatPathNo())
                .category(category == null ? context.getString(R.string.all_categories) : category.getCatName())
                .isFree(isPriceFree)
                .radius(isSearchWholeCountry ? 999999999 : radius)
                .adType("OFWA")
                .customerType("")
                .sorting(sort)
                .geoInfo(prefHelper.getSearchLocationData())
                .minPrice(priceMin)
                .maxPrice(priceMax)
                .isOnlyAdsWithImages(isOnlyAdsWithImages)
                .build();

        // Written on an io thread with no observeOn, since no callback touches the view; the
        // subscription is kept only so onDestroy can cancel it.
        storeLastSearchSubscription = storeLastSearchUseCase
                .writeLastSearch(search)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed store is ignored; the search itself still runs.
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Counts up to four active filters. For example, a chosen category, a location outside
     * whole-country mode and a min price of 10 give 3; price counts only when the category shows
     * prices.
     */
    private int getFiltersCount() {
        int count = 0;

        if (isCategorySelect()) {
            count++;
        }
        if (!isSearchWholeCountry && location != null) {
            count++;
        }
        if (!category.isNoPrice() && (isPriceFree || !TextUtils.isEmpty(priceMin) || !TextUtils.isEmpty(priceMax))) {
            count++;
        }
        if (isOnlyAdsWithImages) {
            count++;
        }
        return count;
    }

    /**
     * Both pathno "0", which reset uses, and the default pathno from preferences mean that no
     * category is selected.
     */
    private boolean isCategorySelect() {
        String pathno = category.getCatPathNo();
        return !(pathno.equals("0") || pathno.equals(PreferenceHelper.DEFAULT_CAT_PATHNO));
    }

    /**
     * Whole-country mode zooms out, and a location with decimal coordinates is drawn at once.
     * Otherwise the saved location is looked up again as a silent restore, whose fail callback
     * falls back to whole-country; that branch needs a non-null location.
     */
    private void initMap() {
        if (isSearchWholeCountry) {
            mapZoomToCountry();
        } else if (isLocationHasDecimal()) {
            mapSetMarkerAndCircle();
            updateLocationAddress();
        } else {
            locationHelper.restoreLocation(LOCATION_REQUEST_RESTORE,getLocationSearch(location), location.getCountry(), null);
        }
    }

    /**
     * Picks the most precise text for a lookup: zip code first, then the location text, then the
     * city name.
     */
    private String getLocationSearch(GeoInformationItemModel data) {
        if (!TextUtils.isEmpty(data.getZipCode())) {
            return data.getZipCode();
        }
        if (!TextUtils.isEmpty(data.getLocationText())) {
            return data.getLocationText();
        }
        return data.getCityName();
    }

    private void mapSetMarkerAndCircle() {
        // Reads the decimal coordinates, so location must be non-null here.
        LatLng latLng = new LatLng(location.getLatDecimal(), location.getLonDecimal());
        view.setLocationMapMarkerAndCircle(latLng, radius);
    }

    private void updateLocationAddress() {
        view.clearLocationAddressError();
        view.setLocation(location);
    }

    private void updateSuggestCountry() {
        // Without a location, the current country suggestion stays.
        if (location == null) {
            return;
        }

        view.setSuggestCountry(location.getCountry());
    }

    private boolean isLocationHasDecimal() {
        return location != null && location.isLocationHasDecimal();
    }

    private void gettingAdsCount() {
        // Any running count request is cancelled first, so an older response cannot overwrite the
        // value for the newer filter.
        if (getAdCountSubscription != null && !getAdCountSubscription.isUnsubscribed()) {
            getAdCountSubscription.unsubscribe();
            getAdCountSubscription = null;
        }

        // Coordinates are sent as text from the vt fields, or null without a location. The filter
        // state is read at this moment, so any later change needs another call.
        getAdCountSubscription =
                getAdsCountUseCase.getCount(
                        location == null ? null : location.getVtLat().toString(),
                        location == null ? null : location.getVtLong().toString(),
                        radius,
                        isSearchWholeCountry,
                        category.getCatPathNo(),
                        prefHelper.getLastKeyword(),
                        isPriceFree,
                        category.isNoPrice(),
                        priceMin,
                        priceMax,
                        isOnlyAdsWithImages
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Integer>() {
                            // Work runs on an io thread and results arrive on the main thread,
                            // where the view may be touched.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the progress stops and 0 is shown; the button stays
                                // disabled from requestResultsCount.
                                isResultProgress = false;
                                view.setResultButtonProgress(false);
                                view.setResultButtonValue(0);
                            }

                            @Override
                            public void onNext(Integer count) {
                                isResultProgress = false;
                                // Only a positive count enables the button, so a search with zero
                                // results cannot be started.
                                view.setResultButtonEnabled(count > 0);
                                view.setResultButtonProgress(false);
                                view.setResultButtonValue(count);
                            }
                        });
    }

    private boolean isPriceIncorrect(String minValue, String maxValue) {
        // Both values start at -1, meaning not parsed. Parsing stops at the first failure, so a
        // bad min leaves max at -1 too. The range is wrong only when both parse and max is below
        // min: 100 and 50 give true, 100 and an empty max give false. An entered -1 is treated as
        // not parsed.
        int min = -1;
        int max = -1;

        try {
            min = Integer.parseInt(minValue);
            max = Integer.parseInt(maxValue);
        } catch (Exception e) {
            // Non-numeric input leaves the unparsed values at -1
        }

        return (max < min) && min != -1 && max != -1;
    }

    private void trackChangeLocationEvent() {
        // The event label is the location's 1-based position in the saved history, or "new" when
        // it is not there; a match at index 0 is reported as 1.
        int associatedSearchHistory = -1;

        List<GeoInformationItemModel> history = prefHelper.getSearchLocationHistory();
        for (int i = 0; i < history.size(); i++) {
            GeoInformationItemModel historyItem = history.get(i);

            if (historyItem.equals(location)) {
                associatedSearchHistory = i + 1;
                break;
            }
        }

        analytics.trackEvent("Search", "Change location", associatedSearchHistory == -1 ? "new" : String.valueOf(associatedSearchHistory));
    }

    /**
     * One slider range: values from min up to but excluding max, step apart. The step must be
     * positive, or generateProgress never leaves its inner loop.
     */
    private static class RangeGenerator {
        int min;
        int max;
        int step;

        RangeGenerator(int min, int max, int step) {
            this.min = min;
            this.max = max;
            this.step = step;
        }
    }
}
