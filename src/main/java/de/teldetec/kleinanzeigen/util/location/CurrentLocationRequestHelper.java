/*
 * Finds the user's location and reports it to a LocationResults listener. A request first passes
 * the fine-location permission check. If location services are off, Play services are asked to
 * resolve the settings. LocateUserService is then started, and its coordinates come back as an
 * EventBus event. Those coordinates are either answered from the values cached in PreferenceHelper
 * or reverse-looked-up through GeoInformationUseCase. The host must forward permission and
 * activity results, call onResume and onPause so events arrive, and call onDestroy, which drops
 * the listener and activity references. requestId and analyticsSource are overwritten by each
 * request and echoed in every callback.
 */
package de.teldetec.kleinanzeigen.util.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralnomex.locationservice.LocationFinder;
import com.ralnomex.locationservice.LocationParameter;
import com.ralnomex.locationservice.internal.play.PlayServiceLocationProvider;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.LocationCountryException;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.permissions.IPermissionListener;
import de.teldetec.kleinanzeigen.util.permissions.Permission;
import de.teldetec.kleinanzeigen.util.permissions.PermissionRequest;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.GOOGLE_API_ERROR;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.LOCATION_ABSENT;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.LOCATION_OUTSIDE;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.LOCATION_OUTSIDE_DACH;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.LOCATION_SERVICES_DISABLED;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.PERMISSION_NOT_GRANTED;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.SERVER_ERROR;
import static de.teldetec.kleinanzeigen.util.location.LocationFailReason.SYSTEM_ERROR;

public class CurrentLocationRequestHelper implements IPermissionListener {
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult to recognise
     * the settings-resolution outcome.
     */
    private static final int REQUEST_CHECK_SETTINGS = 53099;
    /**
     * Used only when the service reports an error: 15 * 60 * 1000 = 900000 ms is the largest age a
     * cached value may have to still count as a success.
     */
    private static final long LOCATION_TIME_MILLIS = 15L * 60 * 1000; // Время актуальности местоположения (15 минут)
    /**
     * New coordinates within this many meters of the cached coordinates reuse the cached value
     * without a server lookup.
     */
    private static final int UPDATE_DISTANCE_METERS = 250;

    /**
     * When true, handleLocationResponse rejects non-DACH countries with LOCATION_OUTSIDE_DACH
     * before the general supported-country check.
     */
    private boolean isCheckDachArea;
    private Activity activity;
    private LocationResults listener;
    private Analytics analytics;
    private EventBus eventBus;

    /**
     * Reassigned by each lookup (restore or coordinates); onDestroy unsubscribes whatever it holds
     * at that time.
     */
    private Subscription getGeoDataSubscription;
    private GeoInformationUseCase getLocationUseCase;
    /**
     * Created lazily on the first requestLocation; while null, onRequestPermissionsResult returns
     * false.
     */
    private Permission permission;
    /**
     * Built in requestLocationServices; disconnected and nulled in onDestroy, which the null
     * checks in the Play services callbacks depend on.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Source label sent with analytics events and passed back in onCloseLocationFailDialog.
     */
    private String analyticsSource;
    /**
     * Id of the latest request; each listener callback reports the value current at callback time.
     */
    private int requestId;
    private PreferenceHelper preferenceHelper;
    /**
     * Kept so showDialogLocationFail can skip creating a second dialog while one is still showing.
     */
    private AlertDialog dialogLocationFail;

    public CurrentLocationRequestHelper(
        Activity activity,
        Analytics analytics,
        GeoInformationUseCase getLocationUseCase,
        PreferenceHelper preferenceHelper,
        LocationResults listener
    ) {
        this.activity = activity;
        this.analytics = analytics;
        this.getLocationUseCase = getLocationUseCase;
        this.preferenceHelper = preferenceHelper;
        this.listener = listener;
        // Only obtained here; events reach onEventMainThread after onResume registers this object.
        eventBus = EventBus.getDefault();

        isCheckDachArea = false;
    }

    /**
     * Offers a permission result to every fragment in the manager that implements
     * LocationPermissionResult. Each matching fragment is called even after an earlier one has
     * handled the result. The method returns true if at least one fragment did.
     */
    public static boolean processLocationPermissionsResult(
        FragmentManager fragmentManager,
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        boolean processResult = false;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LocationPermissionResult) {
                boolean result = ((LocationPermissionResult)fragment).onProcessPermissionsResult(
                    requestCode, permissions, grantResults);
                // Works as a running OR, so a later false never clears an earlier true.
                if (result || processResult) {
                    processResult = true;
                }
            }
        }
        return processResult;
    }

    /**
     * Same dispatch pattern as processLocationPermissionsResult, applied to activity results for
     * fragments implementing ActivityResult.
     */
    public static boolean processActivityResult(FragmentManager fragmentManager, int requestCode, int resultCode) {
        boolean processResult = false;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ActivityResult) {
                boolean result = ((ActivityResult)fragment).onActivityResult(requestCode, resultCode);
                if (result || processResult) {
                    processResult = true;
                }
            }
        }
        return processResult;
    }

    /**
     * Checks the permission string that PermissionRequest yields for ACCESS_FINE_LOCATION, the
     * same request that requestLocation builds.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(
            context,
            new PermissionRequest.Builder().setPermission(Manifest.permission.ACCESS_FINE_LOCATION).build().getPermission()
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null or empty code is rejected before Countries is consulted.
     */
    public static boolean isValidCountryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return Countries.isSupportAreaByISO(code);
    }

    /**
     * Analytics are tracked only when isReground is false. Locating then starts directly if
     * services are enabled; otherwise it goes through the Play services settings check first.
     */
    @Override
    public void onRequestPermissionGranted(boolean isReground, String permissionGroup) {
        if (!isReground) {
            analytics.trackEvent(
                "Customer",
                "Location Permission given",
                analyticsSource
            );
        }
        if (LocationFinder.isLocationServicesEnabled(activity)) {
            listener.onGetLocationStarting();
            gettingUserLocation();
        } else {
            requestLocationServices();
        }
    }

    /**
     * Denial is tracked whatever isReground is and ends the request with PERMISSION_NOT_GRANTED.
     */
    @Override
    public void onRequestPermissionNotGranted(boolean isReground, String permissionGroup) {
        analytics.trackEvent(
            "Customer",
            "Location Permission deny",
            analyticsSource
        );
        listener.onGetLocationFail(requestId, PERMISSION_NOT_GRANTED);
    }

    /**
     * Включить в проверку груницы государства
     */
    public void setCheckDachArea(boolean checkDachArea) {
        isCheckDachArea = checkDachArea;
    }

    /**
     * Entry point for a location request. The "request" analytics event is sent only when the
     * permission is not yet granted, but startRequest is always called. The outcome returns
     * through this object's IPermissionListener methods.
     */
    public void requestLocation(String analyticsSource, int requestId) {
        this.requestId = requestId;
        this.analyticsSource = analyticsSource;
        if (permission == null) {
            permission = new Permission(this);
        }
        PermissionRequest request = new PermissionRequest.Builder()
            .setPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .build();
        if (!permission.isPermissionGranted(activity, request)) {
            analytics.trackEvent(
                "Customer",
                "Location Permission request",
                analyticsSource
            );
        }
        permission.startRequest(activity, request);
    }

    /**
     * Resolves a stored address instead of a device position, so permission and location-service
     * checks are skipped. Success still goes through handleLocationResponse and may cache the
     * value, but no coordinates are saved here.
     */
    public void restoreLocation(final int requestId, String postalCode, String city, String streetNumber) {
        this.requestId = requestId;
        listener.onGetLocationStarting();

        // The lookup runs on the IO scheduler, and results are delivered on the main thread, so
        // listener callbacks touch the UI safely.
        getGeoDataSubscription = getLocationUseCase
            .getGeoInfo(postalCode, city, streetNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<GeoInformationModel>() {
                @Override
                public void onCompleted() {
                    // not implemented
                }

                @Override
                public void onError(Throwable e) {
                    listener.onGetLocationFinishing();
                    // Reads the field rather than the shadowing parameter, so it reports whatever
                    // request id is current when the error arrives.
                    listener.onGetLocationFail(
                        CurrentLocationRequestHelper.this.requestId,
                        SERVER_ERROR
                    );
                }

                @Override
                public void onNext(GeoInformationModel locations) {
                    listener.onGetLocationFinishing();
                    handleLocationResponse(locations);
                }
            });
    }

    /**
     * Permission and services reasons skip the dialog and notify the listener directly; the
     * remaining mapped reasons show a dialog with a matching message. GOOGLE_API_ERROR matches no
     * case, so it produces no action.
     */
    public void showLocationFailDialog(final LocationFailReason reason) {
        switch (reason) {
            case LOCATION_SERVICES_DISABLED:
            case PERMISSION_NOT_GRANTED: {
                listener.onCloseLocationFailDialog(analyticsSource, requestId, reason);
                break;
            }
            case SYSTEM_ERROR:
            case SERVER_ERROR:
            case LOCATION_ABSENT: {
                showDialogLocationFail(reason, R.string.dialog_location_not_found_text);
                break;
            }
            case LOCATION_OUTSIDE: {
                showDialogLocationFail(reason, R.string.location_error_outside);
                break;
            }
            case LOCATION_OUTSIDE_DACH: {
                showDialogLocationFail(reason, R.string.location_error_outside_dach);
                break;
            }
        }
    }

    /**
     * Mirrors the message choice of showLocationFailDialog; reasons without a message, such as
     * PERMISSION_NOT_GRANTED or GOOGLE_API_ERROR, fall through to null.
     */
    public String getLocationFailText(final LocationFailReason reason) {
        switch (reason) {
            case SYSTEM_ERROR:
            case SERVER_ERROR:
            case LOCATION_ABSENT: {
                return activity.getString(R.string.dialog_location_not_found_text);
            }
            case LOCATION_OUTSIDE: {
                return activity.getString(R.string.location_error_outside);
            }
            case LOCATION_OUTSIDE_DACH: {
                return activity.getString(R.string.location_error_outside_dach);
            }
        }

        return null;
    }

    /**
     * Host forwards the system permission callback here; Permission decides whether the request
     * code is its own.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permission == null) {
            return false;
        }
        return permission.onRequestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults
        );
    }

    /**
     * Only REQUEST_CHECK_SETTINGS is consumed. RESULT_OK means the user enabled services in the
     * resolution dialog, so locating starts; any other result code counts as
     * LOCATION_SERVICES_DISABLED.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS: {
                if (resultCode == Activity.RESULT_OK) {
                    listener.onGetLocationStarting();
                    gettingUserLocation();
                } else {
                    listener.onGetLocationFail(requestId, LOCATION_SERVICES_DISABLED);
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Registration must precede the service's event for onEventMainThread to receive it.
     */
    public void onResume() {
        eventBus.register(this);
    }

    public void onPause() {
        eventBus.unregister(this);
    }

    /**
     * Releases the subscription and Play services client and drops the listener and activity
     * references, after which no further calls should be made.
     */
    public void onDestroy() {
        SubscriptionUtil.unsubscribe(getGeoDataSubscription);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        listener = null;
        activity = null;
    }

    /**
     * EventBus delivers this on the main thread. On error, a cached value younger than
     * LOCATION_TIME_MILLIS is returned (cached 10 min ago: success; 20 min ago: cache flag cleared
     * and SYSTEM_ERROR). On success, cached coordinates plus value within UPDATE_DISTANCE_METERS
     * are reused; otherwise a reverse lookup runs.
     */
    public void onEventMainThread(final LocateUserService.LocationCoordinatesEvent event) {
        if (event.isError) {
            // Не удалось получить местоположение
            listener.onGetLocationFinishing();
            // Если все еще сохранено актуальное последнее местоположение, то возвращать его иначе не найдено
            if (preferenceHelper.isLastLocationValueExist() &&
                System.currentTimeMillis() - preferenceHelper.getLocationLastTime() < LOCATION_TIME_MILLIS) {
                listener.onGetLocationSuccess(requestId, preferenceHelper.getLocationLastValue());
            } else {
                // Clearing the flag keeps the stale value from being returned by a later event.
                preferenceHelper.clearLastLocationValueExist();
                listener.onGetLocationFail(requestId, SYSTEM_ERROR);
            }
        } else {
            // Получена новая широта и долгота
            // Если последнее определение показало, что дистанция меньше UPDATE_DISTANCE_METERS, то возвращаем последенне значение местоположения
            if (preferenceHelper.isLastLocationCoordinatesExist() && preferenceHelper.isLastLocationValueExist()) {
                double lastLat = preferenceHelper.getLocationLastLat();
                double lastLon = preferenceHelper.getLocationLastLon();
                // A latitude shift of 0.002 degrees gives about 0.002 * 111.19 km ≈ 222 m, which
                // is within 250, so the cached value is returned.
                double distance = distanceMeters(event.latitude, event.longitude, lastLat, lastLon);
                if (distance <= UPDATE_DISTANCE_METERS) {
                    listener.onGetLocationFinishing();
                    listener.onGetLocationSuccess(requestId, preferenceHelper.getLocationLastValue());
                    return;
                }
            }
            // The coordinates are stored only together with a value from the reverse lookup.
            getLocation(event.latitude, event.longitude);
        }
    }

    /**
     * Reverse-geocodes coordinates. LocationCountryException maps to LOCATION_OUTSIDE and any
     * other error to SERVER_ERROR; a result is judged by handleLocationResponse.
     */
    private void getLocation(double latitude, double longitude) {
        getGeoDataSubscription = getLocationUseCase
            .getGeoInfo(latitude, longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<GeoInformationModel>() {
                @Override
                public void onCompleted() {
                    // not implemented
                }

                @Override
                public void onError(Throwable e) {
                    listener.onGetLocationFinishing();
                    if(e instanceof LocationCountryException) {
                        listener.onGetLocationFail(requestId, LOCATION_OUTSIDE);
                    } else {
                        listener.onGetLocationFail(requestId, SERVER_ERROR);
                    }
                }

                @Override
                public void onNext(GeoInformationModel locations) {
                    listener.onGetLocationFinishing();
                    // handleLocationResponse writes a new timestamp only when it caches an
                    // accepted value, so a changed time means a value was stored and these
                    // coordinates can be paired with it for the distance shortcut.
                    long previousTime = preferenceHelper.getLocationLastTime();
                    handleLocationResponse(locations);
                    if (preferenceHelper.getLocationLastTime() != previousTime) {
                        preferenceHelper.setLocationLastCoordinates(latitude, longitude);
                    }
                }
            });
    }

    /**
     * Returns early while a dialog is showing. The dialog is not cancelable, so only its button
     * closes it, and that button reports onCloseLocationFailDialog with the reason that opened it.
     */
    private void showDialogLocationFail(final LocationFailReason reason, int text) {
        if (dialogLocationFail != null && dialogLocationFail.isShowing()) {
            return;
        }
        dialogLocationFail = new AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_location_not_found_title)
            .setPositiveButton(R.string.dialog_location_not_found_btn_detail_search, (dialog, which) -> {
                dialog.cancel();
                listener.onCloseLocationFailDialog(analyticsSource, requestId, reason);
            })
            .setCancelable(false)
            .create();
        dialogLocationFail.setMessage(activity.getString(text));
        dialogLocationFail.show();
    }

    /**
     * Any previous client is disconnected before the new one replaces the field. Connection is
     * asynchronous: onConnected continues with the settings check, and a suspension ends the
     * request with GOOGLE_API_ERROR unless onDestroy has already run.
     */
    private void requestLocationServices() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(activity)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    onGoogleApiClientConnected();
                }

                @Override
                public void onConnectionSuspended(int i) {
                    if (listener == null) {
                        return;
                    }
                    listener.onGetLocationFail(requestId, GOOGLE_API_ERROR);
                }
            }).build();
        googleApiClient.connect();
    }

    /**
     * Starts the position fix; the result comes back as
     * LocateUserService.LocationCoordinatesEvent, which is delivered only while registered between
     * onResume and onPause.
     */
    private void gettingUserLocation() {
        Intent intentService = new Intent(activity, LocateUserService.class);
        intentService.putExtra("LocateUserService.callerExtra", 9);
        activity.startService(intentService);
    }

    /**
     * Only the first result is judged. With no locations the request fails with SERVER_ERROR. An
     * empty string form, invalid data, or a missing decimal fails with LOCATION_ABSENT. If
     * enabled, the DACH check runs next, then the supported-country check. Only a fully accepted
     * item is cached with the current time and reported as a success.
     */
    private void handleLocationResponse(GeoInformationModel locations) {
        if (!locations.hasLocations()) {
            listener.onGetLocationFail(requestId, SERVER_ERROR);
        } else {
            GeoInformationItemModel firstLocationInfo = locations.getFirstLocation();
            if (!TextUtils.isEmpty(firstLocationInfo.toString()) &&
                firstLocationInfo.hasValidLocationData() &&
                firstLocationInfo.isLocationHasDecimal()) {

                if (isCheckDachArea && !Countries.isDachArea(firstLocationInfo.getCountry())) {
                    listener.onGetLocationFail(requestId, LOCATION_OUTSIDE_DACH);
                    return;
                }

                if (!Countries.isSupportAreaByTeldetec(firstLocationInfo.getCountry())) {
                    listener.onGetLocationFail(requestId, LOCATION_OUTSIDE);
                } else {
                    preferenceHelper.setLocationLastValue(System.currentTimeMillis(), firstLocationInfo);
                    listener.onGetLocationSuccess(requestId, firstLocationInfo);
                }
            } else {
                listener.onGetLocationFail(requestId, LOCATION_ABSENT);
            }
        }
    }

    /**
     * Checks device settings against a LocationRequest whose priority comes from
     * LocationParameter's default accuracy; setAlwaysShow(true) asks Play services to always show
     * the enable dialog.
     */
    private void onGoogleApiClientConnected() {
        if (googleApiClient == null || activity == null) {
            return;
        }
        final LocationParameter locationParameter = new LocationParameter();
        LocationRequest locationRequest = LocationRequest.create()
            .setPriority(PlayServiceLocationProvider.convert(locationParameter.getAccuracy()));
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true);

        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        final Task<LocationSettingsResponse> task = settingsClient
            .checkLocationSettings(builder.build());

        // Settings already satisfy the request, so locating starts unless onDestroy has run.
        task.addOnSuccessListener(locationSettingsResponse -> {
            if (listener == null || activity == null) {
                return;
            }
            listener.onGetLocationStarting();
            gettingUserLocation();
        });

        // A resolvable failure opens the system dialog, whose outcome arrives in onActivityResult
        // with REQUEST_CHECK_SETTINGS. Other failures, or a finishing activity, end here without a
        // listener call.
        task.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException && activity != null && !activity.isFinishing()) {
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    resolvableApiException.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    listener.onGetLocationFail(requestId, GOOGLE_API_ERROR);
                }
            }
        });
    }

    /**
     * Haversine great-circle distance: a is the squared half-chord, c the angular distance in
     * radians, scaled by the 6371 km mean Earth radius and converted to meters.
     */
    private double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; // Radius of the earth in km
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a =
            Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
            Math.sin(dLon / 2.0) * Math.sin(dLon / 2.0);
        double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
        double d = R * c; // Distance in km
        return d*1000.0; // Distance in m
    }

    /**
     * Implemented by fragments and called from processLocationPermissionsResult; return true when
     * the result was consumed.
     */
    public interface LocationPermissionResult {
        boolean onProcessPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Implemented by fragments and called from processActivityResult; return true when the request
     * code was consumed.
     */
    public interface ActivityResult {
        boolean onActivityResult(int requestCode, int resultCode);
    }

    /**
     * Host callbacks. Starting and Finishing bracket the locating or lookup work, and success,
     * failure and dialog-close callbacks carry the request id.
     */
    public interface LocationResults {
        void onGetLocationStarting();

        void onGetLocationFinishing();

        void onGetLocationSuccess(int requestId, GeoInformationItemModel locations);

        void onGetLocationFail(int requestId, LocationFailReason reason);

        void onCloseLocationFailDialog(String analyticsSource, int requestId, LocationFailReason reason);
    }
}
