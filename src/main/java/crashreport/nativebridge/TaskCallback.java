/*
 * Implements several callback interfaces in one class, and each method casts the stored owner to
 * the type it serves. onMapReady expects an AdLocationActivity and shows its marker on the map.
 * onAvailable expects a CrashNativeBridge and hands it the delivered native bridge. call maps a
 * service response into an ApiCall, and its type code picks the owner: 2 for a login token from
 * ReportDeps, 3 for auto-push credit from CreditInfoService, and any other code for a
 * SearchRepository result. If the owner does not match the method called, the cast throws
 * ClassCastException.
 */
package crashreport.nativebridge;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import app.ui.listeners2.AdLocationPermissionRunnable;
import app.ads.AdResult;
import adservice.AdResultSet;
import service.response.AdServiceResponse;
import adservice.AutoPushFrequency;
import app.autopush.model.AutoPushResponse;
import app.autopush.model.AutoPushStatus;
import battery.BatteryState;
import calls.ValueCall;
import camera.CameraFactoryDelegate;
import cameraupdate.CameraUpdates;
import app.inbox.chat.ChatMessageAdapter;
import checks.Checks;
import billing.credit.CreditInfoService;
import de.teldetec.flavor.ui.AdLocationActivity;
import deferred.DeferredProvider;
import deferred.DeferredValue;
import app.result.ResultException;
import functions.ResultMapper;
import logging.Logger;
import app.login.token.GetLoginTokenResponse;
import mapcore.MapHandle;
import mapmarkers.MarkerHolder;
import mapmodel.MapMarker;
import mapmodel.RemoteCallException;
import app.maps.GeoPoint;
import maps.MapController;
import app.maps.MapReadyCallback;
import app.maps.MarkerOptions;
import maps.GoogleMapAdapter;
import app.model.struct.ValueHolder;
import myads.SearchRepository;
import app.rx.ApiCall;
import remote.RemoteObject;
import search.state.SearchState;
import search.state.SortableItem;
import app.search3.ReportDeps;

import java.util.ArrayList;

public final class TaskCallback implements DeferredProvider.DeferredListener, MapReadyCallback, ResultMapper, ChatMessageAdapter.ChatActionsListener {
    /**
     * Only call reads this code; onMapReady and onAvailable ignore it, and CrashNativeBridge
     * creates its instance with 0.
     */
    public final int type;
    /**
     * Object each callback works on; the class it must have depends on the method called and, for
     * call, on the type code.
     */
    public final Object owner;

    public TaskCallback(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onMapReady(GoogleMapAdapter googleMapAdapter) {
        AdLocationActivity adLocationActivity = (AdLocationActivity) this.owner;
        // The adapter is stored before the checks below, so the activity keeps it even when a null
        // marker position or title throws IllegalArgumentException.
        adLocationActivity.mapController = googleMapAdapter;
        MarkerOptions markerOptions = new MarkerOptions();
        GeoPoint geoPoint = adLocationActivity.markerPosition;
        if (geoPoint == null) {
            throw new IllegalArgumentException("Position can't be null");
        }
        markerOptions.position = geoPoint;
        String str = adLocationActivity.markerTitle;
        if (str == null) {
            throw new IllegalArgumentException("Title can't be null");
        }
        markerOptions.title = str;
        // addMarker may return null; then no info window is opened, but the permission runnable
        // and the camera move still follow.
        MarkerHolder markerHolder = ((GoogleMapAdapter) adLocationActivity.mapController).addMarker(markerOptions);
        if (markerHolder != null) {
            MapMarker marker = (MapMarker) markerHolder.marker;
            try {
                // Remote failures from the map are rethrown unchecked as RemoteCallException, here
                // and in both camera steps below.
                marker.delegate.showInfoWindow();
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
        // The permission runnable runs 500 ms later on a Handler bound to the calling thread's
        // Looper, so this method has to be called on a thread that has one.
        new Handler().postDelayed(new AdLocationPermissionRunnable(adLocationActivity), 500L);
        // mapController is the adapter stored above, so the camera move targets the same map the
        // marker was added to.
        MapController mapController = adLocationActivity.mapController;
        GeoPoint position = adLocationActivity.markerPosition;
        GoogleMapAdapter adapter = (GoogleMapAdapter) mapController;
        Logger.getInstance().debug("moveMapToPosition() position: " + position + " zoom: 14");
        MapHandle map = adapter.map;
        // With no underlying map the camera stays put; otherwise it centers on the marker position
        // at zoom 14.
        if (map != null) {
            LatLng latLng = new LatLng(position.latitude, position.longitude);
            float zoom = 14;
            RemoteObject cameraUpdate;
            try {
                CameraFactoryDelegate factory = CameraUpdates.factory;
                Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                RemoteObject update = factory.createLatLngZoom(latLng, zoom);
                Checks.requireNonNull(update);
                cameraUpdate = update;
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
            try {
                map.delegate.moveCamera(cameraUpdate);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
    }

    @Override
    public void onAvailable(DeferredValue deferredValue) {
        CrashNativeBridge crashNativeBridge = (CrashNativeBridge) this.owner;
        // The result of getClass is unused; on a null owner the call throws NullPointerException
        // before anything is logged or stored.
        crashNativeBridge.getClass();
        // The message is written only when the DEBUG level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) deferredValue.get();
        // From here on, CrashNativeBridge's lookups delegate to the delivered bridge instead of
        // the no-op defaults.
        crashNativeBridge.bridge.set(nativeSessionBridge);
    }

    @Override
    public Object call(Object detail) {
        int callType = this.type;

        Object instance = this.owner;

        // Types 2 and 3 have their own cases; every other value, including 0, falls to the default
        // SearchRepository mapping.
        switch (callType) {
            case 2: {
                ReportDeps reportDeps = (ReportDeps) instance;
                GetLoginTokenResponse tokenResponse = (GetLoginTokenResponse) detail;
                // As in onAvailable, each getClass call in these cases has no used result and
                // throws NullPointerException when its target is null.
                reportDeps.getClass();
                ApiCall tokenCall;
                // Success needs both service info and a success flag; the token is then wrapped in
                // a ValueHolder and returned as a ValueCall.
                if (tokenResponse.hasServiceInfo() && tokenResponse.isSuccess()) {
                    reportDeps.store.getClass();
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.value = tokenResponse.serviceResult.tokenInfo.token;
                    tokenCall = new ValueCall<>(valueHolder);
                } else {
                    // Any other response becomes a failed ApiCall whose ResultException carries
                    // the whole response.
                    tokenCall = ApiCall.failure(new ResultException(tokenResponse));
                }

                return tokenCall;
            }
            case 3: {
                CreditInfoService creditService = (CreditInfoService) instance;
                AutoPushResponse autoPushResponse = (AutoPushResponse) detail;
                creditService.getClass();
                ApiCall creditCall;

                // Besides service info and success, the credit info must be present; without it
                // the response becomes a failed ApiCall.
                if (autoPushResponse.hasServiceInfo() && autoPushResponse.isSuccess()
                        && autoPushResponse.serviceResult.creditInfo != null) {
                    creditService.session.getClass();
                    BatteryState batteryState = new BatteryState();
                    AutoPushStatus creditInfo = autoPushResponse.serviceResult.creditInfo;
                    // The auto-push credit becomes the state's level and the auto-push state
                    // becomes its label.
                    batteryState.level = creditInfo.autoPushCredit;
                    batteryState.label = creditInfo.autoPushState;
                    creditCall = new ValueCall<>(batteryState);
                } else {
                    creditCall = ApiCall.failure(new ResultException(autoPushResponse));
                }

                return creditCall;
            }
            default: {
                SearchRepository repository = (SearchRepository) instance;
                AdServiceResponse adServiceResponse = (AdServiceResponse) detail;
                repository.getClass();
                ApiCall searchCall;
                if (adServiceResponse.hasServiceInfo() && adServiceResponse.isSuccess()) {
                    repository.api.getClass();
                    // A successful response with no service result throws instead of returning a
                    // failed call.
                    if (adServiceResponse.serviceResult == null) {
                        throw new IllegalArgumentException("entity must be valid to be transformed");
                    }
                    SearchState searchState = new SearchState();
                    AdResultSet adResultSet = adServiceResponse.serviceResult.adResultSet;
                    // Counts, frequencies and ads are copied only when the result set exists;
                    // otherwise those fields keep their SearchState defaults.
                    if (adResultSet != null) {
                        searchState.totalAds = adResultSet.totalads;
                        searchState.adsActive = adResultSet.adsActive;
                        searchState.adsInactive = adResultSet.adsInactive;
                        searchState.autoPushCredit = adResultSet.autoPushCredit;
                        searchState.autoPushState = adResultSet.autoPushState;
                        // Each frequency is copied into a new SortableItem with its runtime and
                        // description, keeping the list order; a null list leaves frequencies
                        // unset.
                        if (adResultSet.autoPushFrequencyList != null) {
                            ArrayList<SortableItem> frequencies = new ArrayList<>();
                            for (AutoPushFrequency frequency : adResultSet.autoPushFrequencyList) {
                                SortableItem item = new SortableItem();
                                item.runtime = frequency.runtime;
                                item.description = frequency.description;
                                frequencies.add(item);
                            }
                            searchState.frequencies = frequencies;
                        }
                        searchState.ads = adResultSet.adList;
                    }
                    // getDimension returns pixels as a float, and the cast truncates it, so 120.7
                    // becomes 120.
                    int thumbnailWidth = (int) repository.context.getResources()
                            .getDimension(de.teldetec.kleinanzeigen.R.dimen.myads_img_width);
                    // A missing ad list is replaced by an empty one, so the thumbnail loop and the
                    // returned state always have a list.
                    if (searchState.ads == null) {
                        searchState.ads = new ArrayList<>();
                    }
                    // Every ad gets its thumbnail updated for that width before the state is
                    // wrapped in a ValueCall.
                    for (AdResult adResult : searchState.ads) {
                        adResult.updateThumbnail(thumbnailWidth);
                    }

                    searchCall = new ValueCall<>(searchState);
                } else {
                    searchCall = ApiCall.failure(new ResultException(adServiceResponse));
                }

                return searchCall;
            }
        }
    }
}
