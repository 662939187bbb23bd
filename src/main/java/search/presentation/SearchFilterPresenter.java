/*
 * Holds the state of a search filter screen and keeps the SearchFilterView, its map and an
 * ad-count request in step with it. The state covers location, radius, category, price range,
 * images-only and the editing flag, which the code treats as whole-country mode. Location
 * callbacks and the autocomplete field set currentSearch. The presenter then redraws the radius
 * circle or the fixed bounds, recounts active filters and calls loadAds, whose AdCountSubscriber
 * clears loading and shows the count. view is cast to AbstractSearchFilterFragment throughout, and
 * settings, userSession and repositories must be set before loadAds or updateFilterCount run.
 */
package search.presentation;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.r_2;

import com.google.android.gms.maps.model.LatLng;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import java.util.ArrayList;

import app.model2.UserAccount;
import app.address.Address2;
import scheduler.android.MainScheduler;
import app.category.Category;
import countries.CountryCatalog;
import functions.MapFunction;
import geomath.GeoMath;
import maps.BoundsCameraAnimator;
import maps.GoogleMapAdapter;
import app.location.LocationPresenter;
import location.LocationError;
import logging.DebugLog;
import mapcore.MapInstance;
import mapcore.MapLoadedCallbackWrapper;
import mapmarkers.MarkerHandle;
import mapmodel.CircleHandle;
import mapmodel.CircleSpec;
import mapmodel.RemoteCallException;
import app.maps.CircleOptions;
import app.maps.GeoPoint;
import app.maps.MarkerOptions;
import maps.SearchMap;
import app.contacts2.PreferenceStore;
import app.rx.Subscription;
import app.api.ServiceHolder;
import rx.schedulers.Schedulers;
import app.search2.LocalSearchStore;
import searchview.SearchFilterView;
import app.tracking2.AnalyticsTracker;
import util.Strings;

public abstract class SearchFilterPresenter implements LocationPresenter.Callback, LocationAutoCompleteTextView.LocationAutoCompleteListener {

    /**
     * Each DistanceStep gives a range of radius values and the increment inside it. For example,
     * values between 100 and 500 move in steps of 10.
     */
    public static final ArrayList<DistanceStep> DISTANCE_STEPS = new ArrayList<DistanceStep>() {
        {
            add(new DistanceStep(1, 20, 1));
            add(new DistanceStep(20, 100, 5));
            add(new DistanceStep(100, 500, 10));
            add(new DistanceStep(500, 5000, 50));
        }
    };

    public Context context;
    public ServiceHolder repositories;
    public CountryCatalog mapHelper;
    public AnalyticsTracker tracker;
    public PreferenceStore userSession;
    public SearchFilterView view;
    public Subscription adsSubscription;
    public LocalSearchStore mapState;
    public Subscription locationSubscription;
    public LocationPresenter searchLoader;
    /**
     * When true, refreshFields also calls refreshSearch to redraw the map.
     */
    public boolean autoSearch;
    public boolean showLocationHint;
    /**
     * Set by setPriceRange when both bounds parse and max is below min. restoreFieldState shows
     * the warning again from this flag.
     */
    public boolean priceInvalid;
    public boolean hasFilters;
    public boolean hasImages;
    /**
     * In whole-country mode loadAds drops lat, lon and radius, updateFilterCount skips the
     * location, and the map shows fixed bounds instead of a circle.
     */
    public boolean editing;
    public boolean freeOnly;
    public boolean loading;
    public Address2 currentSearch;
    public Address2 defaultSearch;
    public int pageIndex;
    public String priceMin;
    public String priceMax;
    public Category settings;
    public boolean locationChanged;
    /**
     * Radius in km. The value 999999999 removes the location restriction in loadAds, and values of
     * 1000 or more are sent and drawn as 999.
     */
    public int radiusKm;

    @Override
    public final void onLocatingFinished() {
        view.setWholeCountryEnabled(true);
        view.setLocationControlsVisible(true);
        view.setMapProgressVisible(false);
    }
    @Override
    public final void onLocatingFailed(final int resultCode, final LocationError error) {
        // Result code 1 switches to whole-country mode, clears the location, resets the radius to
        // 50 km and reloads. Any other code shows the controls again and passes the error to the
        // location presenter.
        if (resultCode == 1) {
            editing = true;
            currentSearch = null;
            radiusKm = 50;
            refreshFields();
            updateFilterCount();
            loadAds();
        } else {
            view.setLocationControlsVisible(true);
            searchLoader.handleError(error);
        }
    }
    @Override
    public final void onLocationEditorAction(final String value, final int actionId) {
        // Only the Go action reacts; other ids are ignored.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            view.focusAddress();
            view.showEnterLocationSnackbar();
        }
    }
    @Override
    public final void onLocationFound(final Address2 address) {
        view.clearAddressError();
        // updateRadiusCircle reads latitude and longitude without a check, so the found address
        // must carry both.
        currentSearch = address;
        view.setWholeCountryChecked(false);
        updateRadiusCircle();
        if (currentSearch != null) {
            view.setCountry(currentSearch.zipCode);
        }
        updateFilterSummary();
        updateFilterCount();
        loadAds();
    }
    @Override
    public final void onLocatingStarted() {
        view.setWholeCountryEnabled(false);
        view.setLocationControlsVisible(false);
        view.setMapProgressVisible(true);
    }
    /**
     * Turning the mode on hides the location controls, clears the circle and marker, shows the
     * fixed bounds and reloads. Turning it off with a location that has coordinates draws the
     * circle and reloads. With no location, it requests location permission with code 2.
     */
    public final void setEditing(final boolean enabled) {
        this.editing = enabled;
        if (enabled) {
            view.setLocationControlsVisible(false);
            view.clearAddressError();
            showMapBoundsOnly();
            updateFilterCount();
            loadAds();
        } else if (currentSearch != null) {
            if (hasValidLocation()) {
                view.setLocationControlsVisible(true);
                updateRadiusCircle();
                updateFilterSummary();
                updateFilterCount();
                loadAds();
            } else {
                // A location without coordinates is geocoded with request code 3, before any
                // reload. The text used is prefix, else fallbackText, else streetName, together
                // with zipCode.
                searchLoader.locate(3, !TextUtils.isEmpty(currentSearch.prefix) ? currentSearch.prefix : !TextUtils.isEmpty(currentSearch.fallbackText) ? currentSearch.fallbackText : currentSearch.streetName, currentSearch.zipCode);
            }
        } else {
            searchLoader.requestPermission(2, "filter_screen");
        }
    }
    public final void loadAds() {
        loading = true;
        view.setStartFilterEnabled(false);
        // loading is true at this point, so the loading indicator shows only when hasFilters is
        // set.
        view.setStartFilterLoading(loading && hasFilters);

        // A count request that is still running is cancelled, so only the latest request reports
        // its count.
        if (adsSubscription != null && !adsSubscription.isUnsubscribed()) {
            adsSubscription.unsubscribe();
            adsSubscription = null;
        }

        String dmaId = null;
        String geoScale = null;
        // The location indices are sent as lat and lon only when hasValidIndices is true.
        // Otherwise both stay null.
        if (currentSearch != null && currentSearch.hasValidIndices()) {
            dmaId = currentSearch.latitudeIndex.toString();
            geoScale = currentSearch.longitudeIndex.toString();
        }

        final ServiceHolder service = repositories;

        final Integer radiusValue = radiusKm;
        final boolean wholeCountry = this.editing;
        final String catPathNo = settings.getCatPathNo();
        final String query = userSession.getLastQuery();

        final boolean free = this.freeOnly;
        final boolean noPrice = settings.isNoPrice();
        final String minPrice = priceMin;
        final String maxPrice = priceMax;
        final boolean withImages = hasImages;

        final PreferenceStore store = service.service;
        final String deviceId = store.getDeviceId();

        // Free wins over the bounds. freeOnly in a priced category sends priceType FREE and no
        // bounds. A no-price category sends neither type nor bounds. Otherwise min and max go as
        // typed.
        final String priceType = free && !noPrice ? "FREE" : null;
        final String priceStart = free || noPrice ? null : minPrice;
        final String priceEnd = free || noPrice ? null : maxPrice;

        final ArrayList<String> options = new ArrayList<>();
        if (!TextUtils.isEmpty("")) {
            options.add("");
        }
        // images is added to the list that Strings.join turns into the search options only when
        // hasImages is set.
        if (withImages) {
            options.add("images");
        }
        final String searchOptions = Strings.join(options);

        final String userId;
        final String accountId;
        // User and account ids go with the request only for a logged-in user. Otherwise both are
        // null.
        if (store.isLoggedIn()) {
            final UserAccount account = store.getUser();
            userId = account.userId;
            accountId = account.accountId;
        } else {
            userId = null;
            accountId = null;
        }

        String lat = dmaId, lon = geoScale;
        Integer radius = radiusValue;

        if (radiusValue == 999999999 || wholeCountry) { // no location restriction
            lat = null;
            lon = null;
            radius = null;
        } else if (radiusValue >= 1000) { // radius is capped at 999
            radius = 999;
        }

        // The response passes through MapFunction(3) and the main and io schedulers before
        // AdCountSubscriber handles the count. The Subscription is kept so the next call can
        // cancel it.
        adsSubscription = service.api.getAdsAsync(query, priceType, priceStart, priceEnd, "OFWA", null, catPathNo, lat, lon, null, null, searchOptions, radius, 1, null, 1, deviceId, userId, accountId)
                .c(new MapFunction(3))
                .f(MainScheduler.getScheduler())
                .j(Schedulers.io())
                .h(new AdCountSubscriber(this));
    }
    /**
     * Counts up to four active filters: a category other than root "0", a location outside
     * whole-country mode, a price when the category allows prices and free or a bound is set, and
     * images-only. For example, category 12 with a min price and images, in whole-country mode,
     * gives 3.
     */
    public final void updateFilterCount() {
        final String catPathNo = settings.getCatPathNo();
        final boolean isRootCategory = catPathNo.equals("0");
        final boolean hasCategory = !isRootCategory && !catPathNo.equals("0");
        final boolean hasLocation = !editing && currentSearch != null;
        final boolean hasPrice = !settings.isNoPrice() && (freeOnly ? true : (!TextUtils.isEmpty(priceMin) || !TextUtils.isEmpty(priceMax)));
        final boolean withImages = hasImages;

        int count = 0;
        count += hasCategory ? 1 : 0;
        count += hasLocation ? 1 : 0;
        count += hasPrice ? 1 : 0;
        count += withImages ? 1 : 0;

        ((AbstractSearchFilterFragment) view).filterCounter.setFiltersCount(count);
        ((AbstractSearchFilterFragment) view).filterCounter.setHasFilters(count > 0);
    }
    /**
     * Outside whole-country mode and without coordinates, currentSearch must be non-null, because
     * the geocode call reads its fields. That lookup uses request code 1.
     */
    public final void refreshSearch() {
        if (editing) {
            showMapBoundsOnly();
        } else if (hasValidLocation()) {
            updateRadiusCircle();
            updateFilterSummary();
        } else {
            searchLoader.locate(1, !TextUtils.isEmpty(currentSearch.prefix) ? currentSearch.prefix : !TextUtils.isEmpty(currentSearch.fallbackText) ? currentSearch.fallbackText : currentSearch.streetName, currentSearch.zipCode);
        }
    }

    /**
     * Needs currentSearch with coordinates and does nothing without a map. Otherwise it calls b()
     * on the old radiusCircle. While the activity is not finishing, it draws a new circle, queues
     * a camera move around it and re-adds the centre marker when needed.
     */
    public final void updateRadiusCircle() {
        final GeoPoint center = new GeoPoint(currentSearch.latitude, currentSearch.longitude);
        final int radius = radiusKm;
        final AbstractSearchFilterFragment fragment = (AbstractSearchFilterFragment) view;
        if (fragment.map != null) {
            final r_2 radiusCircle = fragment.radiusCircle;
            if (radiusCircle != null) {
                radiusCircle.b();
            }
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                // For example, radiusKm 50 gives 50000 m, and 1500 is capped to 999000 m.
                final int radiusMeters = Math.min(radius, 999) * 1000;
                final CircleOptions options = fragment.circleOptions;
                options.center = center;
                options.radius = radiusMeters;

                final GoogleMapAdapter adapter = (GoogleMapAdapter) fragment.map;
                DebugLog.getInstance().log("addCircle()");
                final CircleSpec spec = new CircleSpec();
                spec.strokeColor = options.strokeColor;
                spec.strokeWidth = options.strokeWidth;
                spec.fillColor = options.fillColor;
                final GeoPoint circleCenter = options.center;
                spec.center = new LatLng(circleCenter.latitude, circleCenter.longitude);
                spec.radius = options.radius;
                final MapInstance googleMap = adapter.googleMap;
                final CircleHandle circle;
                try {
                    circle = new CircleHandle(googleMap.delegate.addCircle(spec));
                } catch (final RemoteException e) {
                    throw new RemoteCallException(e);
                }
                fragment.radiusCircle = new r_2(circle);

                // fit the map to the square around the circle
                final double southWestOffset = -radiusMeters;
                // The two corners are the centre shifted by minus and plus radiusMeters on both
                // axes.
                final GeoPoint southWest = GeoMath.offset(center, southWestOffset, southWestOffset);
                final double northEastOffset = radiusMeters;
                final GeoPoint northEast = GeoMath.offset(center, northEastOffset, northEastOffset);
                final GoogleMapAdapter boundsAdapter = (GoogleMapAdapter) fragment.map;
                DebugLog.getInstance().log("setMapBounds()");
                final MapInstance boundsMap = boundsAdapter.googleMap;
                if (boundsMap != null) {
                    final BoundsCameraAnimator animator = new BoundsCameraAnimator(boundsAdapter, southWest, northEast);
                    try {
                        // The camera moves only once the map reports it has loaded, through the
                        // wrapped animator.
                        boundsMap.delegate.setOnMapLoadedCallback(new MapLoadedCallbackWrapper(animator));
                    } catch (final RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                }

                final GeoPoint markerPosition = fragment.markerPosition;
                // The marker is rebuilt only when there is none, no stored position, or a
                // different centre.
                if (markerPosition == null || !markerPosition.equals(center) || fragment.centerMarker == null) {
                    fragment.markerPosition = center;
                    final MarkerHandle marker = fragment.centerMarker;
                    if (marker != null) {
                        marker.remove();
                    }
                    if (fragment.map != null) {
                        final MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position = center;
                        fragment.centerMarker = ((GoogleMapAdapter) fragment.map).addMarker(markerOptions);
                    }
                }
            }
        }
    }

    /**
     * Removes the marker and calls b() on the circle holder, and nulls both fields so
     * updateRadiusCircle starts fresh next time. Then, if the map is ready, it queues a camera
     * move to the fixed bounding box.
     */
    public final void showMapBoundsOnly() {
        final GeoPoint southWest = new GeoPoint(47.16, 5.52);
        final GeoPoint northEast = new GeoPoint(54.54, 15.2);
        final AbstractSearchFilterFragment fragment = (AbstractSearchFilterFragment) view;
        final MarkerHandle marker = fragment.centerMarker;
        if (marker != null) {
            marker.remove();
            fragment.centerMarker = null;
        }
        final r_2 radiusCircle = fragment.radiusCircle;
        if (radiusCircle != null) {
            radiusCircle.b();
            fragment.radiusCircle = null;
        }
        final SearchMap map = ((AbstractSearchFilterFragment) view).map;
        if (map != null) {
            final GoogleMapAdapter adapter = (GoogleMapAdapter) map;
            DebugLog.getInstance().log("setMapBounds()");
            final MapInstance googleMap = adapter.googleMap;
            if (googleMap != null) {
                final BoundsCameraAnimator animator = new BoundsCameraAnimator(adapter, southWest, northEast);
                try {
                    googleMap.delegate.setOnMapLoadedCallback(new MapLoadedCallbackWrapper(animator));
                } catch (final RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        }
    }

    /**
     * Pushes the stored location, mode and radius back to the view. The map is redrawn only when
     * autoSearch is set.
     */
    public final void refreshFields() {
        updateFilterSummary();
        view.setWholeCountryChecked(editing);
        view.setLocationControlsVisible(!editing);
        view.setAreaRadiusRange(radiusKm);
        if (autoSearch) {
            refreshSearch();
        }
    }

    public final void updateFilterSummary() {
        view.clearAddressError();
        view.showLocation(currentSearch);
    }

    /**
     * Re-applies the price group from stored state. The min and max fields are hidden when
     * freeOnly is set, and the warning or the cleared error follows priceInvalid.
     */
    public final void restoreFieldState() {
        view.setPriceGroupVisible(!settings.isNoPrice());
        view.setPriceFreeChecked(freeOnly);
        view.setPriceFieldsVisible(!freeOnly);
        view.bindPriceMin(priceMin);
        view.bindPriceMax(priceMax);
        if (priceInvalid) {
            view.showPriceWarning();
        } else {
            view.clearPriceMaxError();
        }
    }
    /**
     * When no icon URL is configured, builds one from the part of catPathNo before the first
     * underscore. For example, 12_34 gives 12. The root category "0" gets no URL.
     */
    public final void updateCategoryIcon() {
        String categoryIconURL = settings.getCatIconUrl();
        if (TextUtils.isEmpty(categoryIconURL)) {
            final String catPathNo = settings.getCatPathNo();
            boolean isSubCategory = !catPathNo.equals("0") && !catPathNo.equals("0");
            if (isSubCategory) {
                String catId = settings.getCatPathNo();
                int index = catId.indexOf("_");
                if (index != -1) {
                    catId = catId.substring(0, index);
                }
                if (!TextUtils.isEmpty(catId)) {
                    categoryIconURL = String.format("https://img.classifieds.example/api/cat_icon_%s.png", catId);
                }
            }
        }
        view.showCategory(settings.getCatName(), categoryIconURL);
    }
    /**
     * The range is checked only when both bounds parse. For example, 100 and 50 shows the warning,
     * keeps the old values and skips the reload. 50 with an empty max is accepted, stored and
     * reloaded.
     */
    public final void setPriceRange(final String priceMin, final String priceMax) {
        int from = -1;
        int to = -1;
        try {
            from = Integer.parseInt(priceMin);
            to = Integer.parseInt(priceMax);
        } catch (Exception e) {
            // ignore
        }
        priceInvalid = to < from && from != -1 && to != -1;
        if (priceInvalid) {
            view.showPriceWarning();
        } else {
            view.clearPriceMaxError();
            this.priceMin = priceMin;
            this.priceMax = priceMax;
            updateFilterCount();
            loadAds();
        }
    }

    /**
     * True only when there is a location and both its latitude and longitude are set.
     */
    public final boolean hasValidLocation() {
        return currentSearch != null && currentSearch.latitude != null && currentSearch.longitude != null;
    }
    @Override
    public final void onLocationSelected(final Address2 address) {
        view.clearAddressError();
        // Reselecting the same address only clears the error and skips the reload.
        if (address.equals(currentSearch)) {
            return;
        }
        currentSearch = address;
        // The circle is drawn only when the address has coordinates. The count and ads reload
        // either way.
        if (hasValidLocation()) {
            updateRadiusCircle();
        }
        updateFilterCount();
        loadAds();
    }
    /**
     * Without a selection, the empty-address error shows when showLocationHint is set and is
     * cleared otherwise. With a selection, the unknown-location error shows only when
     * showLocationHint is set and the location is unknown.
     */
    @Override
    public final void onTouched(final LocationAutoCompleteTextView item) {
        final Address2 address = item.getSelectedLocation();
        if (address == null) {
            if (showLocationHint) {
                view.showAddressEmptyError();
            } else {
                view.clearAddressError();
            }
        } else if (showLocationHint && item.isUnknownLocation()) {
            view.showAddressUnknownError();
        }
    }
    /**
     * An immutable range of radius values (minValue to maxValue) with the increment used inside
     * it.
     */
    public static final class DistanceStep {
        public final int minValue;
        public final int maxValue;
        public final int step;

        public DistanceStep(final int minValue, final int maxValue, final int step) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.step = step;
        }

    }

}
