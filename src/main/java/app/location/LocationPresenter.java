/*
 * Drives the user-location flow for an activity. It asks for fine-location permission, then either
 * connects a Play Services client, whose callbacks check location settings, or starts
 * LocateUserService directly. It handles that service's LocationEvent: a recent or nearby result
 * is served from addresses cached in preferences, otherwise the coordinates are resolved through
 * the repository. Text lookups through locate() share the same result path, where
 * handleLocationResult validates, caches and shows the address. release() drops the subscription,
 * client, view and activity. Methods such as locate and onPermissionDenied use view without a null
 * check, so they must not run after release().
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.service.LocateUserService;

import app.address.Address2;
import app.address.AddressList;
import app.util.AppUtils;
import app.util.GeocoderHelper;
import app.country.CountryCode;
import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;
import app.cache.EventBus;
import app.error.AppException;
import location.LocationError;
import lookup.CountryCatalog;
import lookup.CountryLookupCall;
import app.inbox.calls.SwitchedCallable;
import json.SparseLongArrayJsonConverter;
import scheduler.android.MainScheduler;
import app.rx.ApiCall;
import app.rx.Subscription;
import rxutil.SubscriptionUtils;

import permissions.PermissionCallbacks;
import permissions.PermissionHelper;
import permissions.PermissionRequest;
import compat.PermissionChecker;
import locationsupport.CacheStore;

import api.Api;
import api.ApiClient;
import api.internal.ApiClientImpl;
import api.internal.ClientCallbacks;
import collection.SmallArrayMap;
import common.PlayServicesAvailability;
import common.internal.ClientSettings;
import common.internal.Preconditions;
import fusedlocation.LocationApis;
import signin.SignInApis;
import signin.SignInClientBuilder;
import signin.SignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import rx.schedulers.Schedulers;

public final class LocationPresenter implements PermissionCallbacks {

    /**
     * Non-null only between a successful client build in onPermissionResult and release(). While
     * set, the client is also registered in ApiClient.ALL_CLIENTS.
     */
    public ApiClientImpl googleApiClient;

    /**
     * Nulled by release(), as is view. LocationConnectionCallbacks checks these fields to ignore
     * callbacks that arrive afterwards.
     */
    public Activity activity;

    public LocationView view;

    /**
     * Implemented by the hosting screen. The requestId passed to showError and retryLocate is the
     * id last given to requestPermission or locate.
     */
    public interface LocationView {

        void showProgress();

        void hideProgress();

        void showError(int requestId, LocationError errorCode);

        void retryLocate(String requestSource, int requestId);

        void showLocation(Address2 address);
    }

    /**
     * Fragments that implement this receive activity results through dispatchActivityResult.
     * Returning true marks the result as consumed.
     */
    public interface ActivityResultListener {

        boolean handleActivityResult(int requestCode, int resultCode);
    }

    public interface PermissionResultListener {

        boolean handlePermissionResult(int requestCode, String[] permissions, int[] result);
    }

    public final PreferenceStore preferenceStore;

    /**
     * Replaced by each locate() call and each non-cached location event. release() unsubscribes
     * whichever subscription is current.
     */
    public Subscription locationSubscription;

    public final EventBus locationCache;
    public final AnalyticsTracker analytics;
    public final CountryCatalog locationRepository;
    /**
     * Set to false in the constructor. When true, handleLocationResult also requires the zip code
     * to be a key of ISO_CODES_BY_PREFIX.
     */
    public boolean inDachRegion;

    /**
     * Echoed back with every error and retry so the view can match them to its request.
     */
    public int requestId;

    public String requestSource;

    public PermissionHelper permissionRequester;

    /**
     * Kept so that showErrorDialog does not open a second dialog while one is still showing.
     */
    public AlertDialog errorDialog;

    public LocationPresenter(Activity activity, AnalyticsTracker analytics,
                             CountryCatalog locationRepository,
                             PreferenceStore preferenceStore, LocationView view) {
        this.activity = activity;
        this.analytics = analytics;
        this.locationRepository = locationRepository;
        this.preferenceStore = preferenceStore;

        this.view = view;
        locationCache = EventBus.getInstance();
        this.inDachRegion = false;
    }

    /**
     * Offers the result to every fragment implementing ActivityResultListener. Each one is called
     * even after another has handled it, and the method returns true if any did.
     */
    public static boolean dispatchActivityResult(x_2 fragmentManager, int requestCode, int resultCode) {
        boolean wasHandled = false;
        for (Fragment fragment : fragmentManager.G()) {
            if (fragment instanceof ActivityResultListener) {
                boolean handled = ((ActivityResultListener) fragment).handleActivityResult(requestCode, resultCode);
                // The call is made before the OR, so short-circuiting never skips a fragment.
                wasHandled = wasHandled || handled;
            }
        }

        return wasHandled;
    }

    /**
     * Same fan-out as dispatchActivityResult, applied to permission results and
     * PermissionResultListener fragments.
     */
    public static boolean dispatchPermissionResult(x_2 fragmentManager, int requestCode,
                                                   String[] permissions, int[] grantResults) {
        boolean wasHandled = false;
        for (Fragment fragment : fragmentManager.G()) {
            if (fragment instanceof PermissionResultListener) {
                boolean handled = ((PermissionResultListener) fragment).handlePermissionResult(requestCode, permissions, grantResults);
                wasHandled = wasHandled || handled;
            }
        }

        return wasHandled;
    }

    @Override
    public void onPermissionDenied() {
        analytics.trackEvent("Customer", "Location Permission deny", requestSource);
        view.showError(requestId, LocationError.PERMISSION_NOT_GRANTED);
    }

    /**
     * Both the settings-success path and the Play-Services-unavailable path end here, with the
     * caller extra 9 passed as given.
     */
    public void startLocateService() {
        Intent intent = new Intent(activity, LocateUserService.class);
        intent.putExtra("LocateUserService.callerExtra", 9);
        activity.startService(intent);
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        // Only request code 53099 is handled; any other code returns false so the result can be
        // tried elsewhere. For 53099, RESULT_OK starts locating, and every other result code is
        // reported as LOCATION_SERVICES_DISABLED.
        if (requestCode != 53099) {
            return false;
        }

        switch (resultCode) {
            case Activity.RESULT_OK:
                view.showProgress();
                startLocateService();
                break;
            default:
                view.showError(requestId, LocationError.LOCATION_SERVICES_DISABLED);
                break;
        }

        return true;
    }

    public void release() {
        // The pending lookup is stopped before view is nulled below, because both observers
        // dereference view without a check.
        SubscriptionUtils.unsubscribe(locationSubscription);

        if (googleApiClient != null) {
            // The client leaves the shared set under the same lock used when onPermissionResult
            // added it, and is then disconnected.
            Set allClients = ApiClient.ALL_CLIENTS;
            synchronized (allClients) {
                allClients.remove(googleApiClient);
            }
            googleApiClient.disconnect();
            googleApiClient = null;
        }

        view = null;
        activity = null;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns false when requestPermission never ran, leaving the result to other handlers.
        if (permissionRequester == null) return false;

        return permissionRequester.handleResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionResult(boolean accepted) {
        if (!accepted) {
            analytics.trackEvent("Customer", "Location Permission given", requestSource);
        }

        // When CacheStore reports the API unavailable, no client is built and LocateUserService is
        // started directly with progress shown.
        boolean isMissing = CacheStore.isGoogleApiUnavailable(activity);
        if (!isMissing) {
            // build and connect a client for the location API
            Context context = activity;
            // The client is assembled by hand with no scopes, no optional APIs and one API, the
            // location API, with null options. Its only connection callback is
            // LocationConnectionCallbacks.
            Set scopes = new HashSet<>();
            Set requiredScopes = new HashSet<>();
            SmallArrayMap optionalApis = new SmallArrayMap<>();
            SmallArrayMap apis = new SmallArrayMap<>();
            PlayServicesAvailability availability = PlayServicesAvailability.INSTANCE;
            SignInClientBuilder signInClientBuilder = SignInApis.CLIENT_BUILDER;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList connectionFailedListeners = new ArrayList<>();
            Looper mainLooper = context.getMainLooper();
            String packageName = context.getPackageName();
            String className = context.getClass().getName();
            Api locationApi = LocationApis.API;
            Preconditions.checkNotNull(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            Preconditions.checkNotNull(locationApi.clientBuilder, "Base client builder must not be null");
            List noScopes = Collections.emptyList();
            requiredScopes.addAll(noScopes);
            scopes.addAll(noScopes);
            connectionCallbacks.add(new LocationConnectionCallbacks(this));
            // Always passes here, because the location API was put into apis above.
            Preconditions.checkArgument("must call addApi() to add at least one API", !apis.isEmpty());
            SignInOptions defaultSignInOptions = SignInOptions.DEFAULT;
            Api signInApi = SignInApis.API;
            SignInOptions signInOptions = apis.containsKey(signInApi)
                    ? (SignInOptions) apis.getOrDefault(signInApi, null) : defaultSignInOptions;
            ClientSettings clientSettings = new ClientSettings(null, scopes, optionalApis, packageName, className, signInOptions);
            Map apiSettings = clientSettings.optionalApiSettings;
            SmallArrayMap apiAvailability = new SmallArrayMap<>();
            SmallArrayMap clients = new SmallArrayMap<>();
            ArrayList clientCallbacks = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            while (iterator.hasNext()) {
                Api api = (Api) iterator.next();
                Object options = apis.getOrDefault(api, null);
                boolean optional;
                // An API is marked optional only when the client settings hold an entry for it.
                // The flag is recorded both in apiAvailability and in that API's ClientCallbacks.
                if (apiSettings.get(api) != null) {
                    optional = true;
                } else {
                    optional = false;
                }
                apiAvailability.put(api, optional);
                ClientCallbacks callbacks = new ClientCallbacks(api, optional);
                clientCallbacks.add(callbacks);
                Api.ClientBuilder clientBuilder = api.clientBuilder;
                Preconditions.requireNonNull(clientBuilder);
                // The same ClientCallbacks object serves as both the connection and the failure
                // callback for the built client. The client is stored under the API's clientKey.
                Api.Client apiClient = clientBuilder.buildClient(context, mainLooper, clientSettings, options, callbacks, callbacks);
                clients.put(api.clientKey, apiClient);
                apiClient.providesSignIn();
            }
            int signInMode = ApiClientImpl.selectSignInMode(clients.values(), true);
            ApiClientImpl connectedClient = new ApiClientImpl(context, new ReentrantLock(), mainLooper, clientSettings,
                    availability, signInClientBuilder, apiAvailability, connectionCallbacks, connectionFailedListeners,
                    clients, -1, signInMode, clientCallbacks);
            // The client is registered and assigned to googleApiClient before connect(). As a
            // result, LocationConnectionCallbacks.onConnected sees a non-null googleApiClient and
            // release() can undo the registration.
            Set allClients = ApiClient.ALL_CLIENTS;
            synchronized (allClients) {
                allClients.add(connectedClient);
            }
            googleApiClient = connectedClient;
            connectedClient.connect();
        } else {
            view.showProgress();
            startLocateService();
        }
    }

    public void requestPermission(int requestId, String requestSource) {
        // requestId and requestSource are stored for the later callbacks. The helper is created
        // once and reused, with this presenter as its PermissionCallbacks.
        this.requestId = requestId;
        this.requestSource = requestSource;

        if (permissionRequester == null) {
            permissionRequester = new PermissionHelper(this);
        }

        PermissionRequest permission = new PermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, -1);
        // A result of 0 from checkSelfPermission means the permission is granted. The request
        // event is tracked only when it is not granted, but the helper is asked in both cases.
        boolean isGranted = PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
        if (!isGranted) {
            analytics.trackEvent("Customer", "Location Permission request", requestSource);
        }
        permissionRequester.request(activity, permission);
    }

    public void locate(int requestId, String requestSource, String location) {
        // Only requestId is stored here; requestSource goes to the lookup call but does not
        // replace the field. The query runs on the io scheduler, and LocationResultObserver
        // receives results on the main scheduler.
        this.requestId = requestId;

        view.showProgress();
        locationSubscription = ApiCall.create(new CountryLookupCall(locationRepository, requestSource, location))
                .observeOn(MainScheduler.getScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(new LocationResultObserver(this));
    }

    public void showErrorDialog(int errorId, LocationError errorCode) {
        // Returns early while a previous dialog is showing. The dialog's single button retries
        // through LocationRetryClickListener.
        if (errorDialog != null && errorDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.e(R.string.dialog_location_not_found_title);
        builder.d(R.string.dialog_location_not_found_btn_detail_search,
                new LocationRetryClickListener(this, errorCode));
        builder.a.k = false;
        errorDialog = builder.a();
        // The message is resolved from errorId after the dialog is built and written into its
        // controller. It is also set on the controller's TextView when that view is non-null.
        String message = activity.getString(errorId);
        AlertController alert = errorDialog.v;
        alert.f = message;
        TextView messageView = alert.B;
        if (messageView != null) {
            messageView.setText(message);
        }
        errorDialog.show();
    }

    public void handleError(LocationError errorCode) {
        // Branches on the enum ordinal, so reordering LocationError constants changes the
        // behavior. Ordinals 0 and 1 retry through the view, 3 to 5 show the not-found dialog, and
        // 6 and 7 show the outside-region dialogs. Any other ordinal does nothing.
        switch (errorCode.ordinal()) {
            case 0:
            case 1:
                view.retryLocate(requestSource, requestId);
                break;
            case 3:
            case 4:
            case 5:
                showErrorDialog(R.string.dialog_location_not_found_text, errorCode);
                break;
            case 6:
                showErrorDialog(R.string.location_error_outside, errorCode);
                break;
            case 7:
                showErrorDialog(R.string.location_error_outside_dach, errorCode);
                break;
        }
    }

    public static void handleLocationResult(LocationPresenter presenter, AddressList addressList) {
        // Only the first address is checked. An empty list is reported as SERVER_ERROR.
        if (addressList.addresses.isEmpty()) {
            presenter.view.showError(presenter.requestId, LocationError.SERVER_ERROR);
            return;
        }

        Address2 address = addressList.addresses.get(0);
        boolean hasName = !TextUtils.isEmpty(address.toString());

        // The address must have non-empty text, valid indices and both coordinates. The region
        // checks then run in order: the DACH prefix map when inDachRegion is set, then
        // COUNTRY_ISO_CODES in every case.
        if (!hasName || !address.hasValidIndices() || address.latitude == null || address.longitude == null) {
            presenter.view.showError(presenter.requestId, LocationError.LOCATION_ABSENT);
        } else if (presenter.inDachRegion && !CountryCode.ISO_CODES_BY_PREFIX.containsKey(address.zipCode)) {
            presenter.view.showError(presenter.requestId, LocationError.LOCATION_OUTSIDE_DACH);
        } else if (!CountryCode.COUNTRY_ISO_CODES.containsKey(address.zipCode)) {
            presenter.view.showError(presenter.requestId, LocationError.LOCATION_OUTSIDE);
        } else {
            // Only an accepted address is cached, together with its time. onEventMainThread
            // compares that time against a 15-minute window.
            long currentTimeMillis = System.currentTimeMillis();
            presenter.preferenceStore.getPreferences().edit().putLong("locationLastTime", currentTimeMillis)
                    .putString("locationLastValue", new SparseLongArrayJsonConverter().toJson(address))
                    .apply();

            presenter.view.showLocation(address);
        }
    }

    public void onEventMainThread(LocateUserService.LocationEvent event) {
        // A cached event uses no coordinates. The stored address is shown if it is under 900000 ms
        // old; otherwise both cache keys are removed and SYSTEM_ERROR is shown.
        if (event.cached) {
            view.hideProgress();

            SharedPreferences cachedPreferences = preferenceStore.getPreferences();
            if (cachedPreferences.contains("locationLastTime") && cachedPreferences.contains("locationLastValue") &&
                    (System.currentTimeMillis() - preferenceStore.getPreferences().getLong("locationLastTime", 0)) < 900_000) {
                view.showLocation(preferenceStore.getLocationLastValue());
            } else {
                preferenceStore.getPreferences().edit()
                        .remove("locationLastTime")
                        .remove("locationLastValue")
                        .apply();

                view.showError(requestId, LocationError.SYSTEM_ERROR);
            }

            return;
        }

        SharedPreferences preferences = preferenceStore.getPreferences();
        // A fresh event reuses the cached address when a previous position and a cached address
        // both exist and the new position lies within 250 metres of the old one.
        boolean locationPresent = preferences.contains("locationLastLat") && preferences.contains("locationLastLon");
        double locationLon = event.longitude;
        double locationLat = event.latitude;
        if (locationPresent) {
            SharedPreferences valuePreferences = preferenceStore.getPreferences();
            if (valuePreferences.contains("locationLastTime") && valuePreferences.contains("locationLastValue")) {
                // Positions are stored as floats, so the previous position only has float
                // precision when compared.
                double latitude = preferenceStore.getPreferences().getFloat("locationLastLat", 0f);
                double longitude = preferenceStore.getPreferences().getFloat("locationLastLon", 0f);
                // great-circle distance in meters between the stored and the new coordinates
                int EARTH_RADIUS_IN_KM = 6371;
                double distLon = Math.toRadians(longitude - locationLon);
                double distLat = Math.toRadians(latitude - locationLat);

                double var = Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(locationLat)) * Math.sin(distLon / 2) * Math.sin(distLon / 2);
                // Haversine term: for points 0.001 degrees of latitude apart on one meridian, h is
                // about 7.6e-11. The distance then comes to about 111 metres, under the 250-metre
                // limit, so the cached address would be reused.
                double h = Math.sin(distLat / 2) * Math.sin(distLat / 2) + var;
                double dist = Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2 * EARTH_RADIUS_IN_KM * 1000;

                if (dist <= 250) { // 250 meters
                    view.hideProgress();
                    view.showLocation(preferenceStore.getLocationLastValue());
                    return;
                }
            }
        }

        // The new position is saved before the lookup, so the next event compares against it even
        // if this lookup fails. The cached address itself is updated only by handleLocationResult.
        preferenceStore.getPreferences().edit()
                .putFloat("locationLastLat", (float) locationLat)
                .putFloat("locationLastLon", (float) locationLon)
                .apply();

        CountryCatalog repository = locationRepository;
        ApiCall locationCall;
        lookup:
        {
            // Without a platform Geocoder the country pre-check is skipped and the coordinates go
            // straight to the repository.
            if (Geocoder.isPresent()) {
                Geocoder geocoder = new Geocoder(repository.context, Locale.getDefault());
                String countryCode = new GeocoderHelper(geocoder).resolve(locationLat, locationLon).countryCode;
                // an unknown or unsupported country fails right away
                if (TextUtils.isEmpty(countryCode) || !CountryCode.COUNTRY_ISO_CODES.containsValue(countryCode)) {
                    locationCall = ApiCall.error(new AppException());
                    break lookup;
                }
            }
            // The coordinates are formatted into a string pair, which is passed with the
            // repository to SwitchedCallable.
            Pair pair = AppUtils.formatCoordinates(locationLat, locationLon);
            String first = (String) pair.first;
            String second = (String) pair.second;
            locationCall = ApiCall.create(new SwitchedCallable(1, repository, first, second));
        }

        // Both branches share this pipeline and observer. A failed country pre-check therefore
        // reaches LocationOutsideObserver.onError and is shown as LOCATION_OUTSIDE.
        locationSubscription = locationCall
                .observeOn(MainScheduler.getScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(new LocationOutsideObserver(this));
    }
}
