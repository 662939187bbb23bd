/*
 * Gets the device location once per service instance through the injected LocationFinder, then
 * reports it on the default EventBus. onStartCommand stores requestType and geoInfo, and
 * UserLocationCallback and ReverseGeocodeRunnable read both fields later. When geoInfo is set, the
 * synchronous GetGeoInfosRequest runs on a new thread and fills that event before it is posted
 * sticky. Every path that posts a result ends with stopSelf.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralnomex.locationservice.Location;
import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationFinder;
import com.ralnomex.locationservice.LocationParameter;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseEditorPresenter;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.request.location.GetGeoInfosRequest;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Finds the user's location and posts either a plain LocationCoordinatesEvent or, for caller 6, a
 * reverse-geocoded AdvertiseEditorPresenter.GetLocationResponseEvent.
 */
public class LocateUserService extends Service {

    /**
     * Passed by ReverseGeocodeRunnable as the request type of the geocode call.
     */
    public String requestType;
    public UserLocationCallback locationListener;

    @Inject TeldetecJsonApi api;
    @Inject LocationFinder locationFinder;
    /**
     * Null for caller 9. For caller 6 it is the event that receives the geocode response or error
     * and is then posted.
     */
    public AdvertiseEditorPresenter.GetLocationResponseEvent geoInfo;
    public LocationParameter locationRequest;

    @Override
    public void onCreate() {
        // LocateMe Service
        super.onCreate();
        ComponentInstance.getComponent().inject(this);
        locationListener = new UserLocationCallback();

        locationRequest = new LocationParameter();
        // Each lookup has a timeout of 15000 ms, that is 15 seconds.
        locationRequest.setTimeoutInMs(15000L);
        eventBus = EventBus.getDefault();
        started = false;
    }

    /**
     * Only the first start command with an intent starts a lookup; later ones are ignored until
     * onCreate resets this on a new instance.
     */
    public boolean started;

    public EventBus eventBus;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (!started && intent != null) {
            started = true;
            requestType = intent.getStringExtra("LocateUserService.getGeoInfosRequestTypeExtra");
            final int caller = intent.getIntExtra("LocateUserService.callerExtra", -1);
            switch (caller) {
                case 6:
                    geoInfo = new AdvertiseEditorPresenter.GetLocationResponseEvent();
                    break;
                case 9:
                    geoInfo = null;
                    break;
                default:
                    // Any caller other than 6 or 9 throws here, after started has already been set
                    // to true.
                    throw new IllegalArgumentException("Unknown caller: " + caller);
            }
            locationFinder.getCurrentLocation(locationListener, locationRequest);
        }
        // If the process is killed, the system does not restart the service to repeat the lookup.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final class UserLocationCallback implements LocationCallback {

        @Override
        public void onLocationFound(final Location location) {
            // A null geoInfo marks the caller that wants only raw coordinates.
            if (geoInfo == null) {
                eventBus.post(new LocationCoordinatesEvent(location));
                stopSelf();
            } else {
                // run the geocode request in a background thread
                final ReverseGeocodeRunnable runnable = new ReverseGeocodeRunnable(location);
                // The geocode call is synchronous, so it runs on its own thread, which stops the
                // service when it finishes.
                final Thread t = new Thread(runnable);
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
            }
        }

        @Override
        public void onLocationLookupFailed() {
            // the last known location, unless it is older than 15 minutes
            final Location location = LocationFinder.getLastKnownLocation(900000L);
            // For caller 9 a missing fix still posts a LocationCoordinatesEvent, with isError set.
            if (geoInfo == null) {
                eventBus.post(new LocationCoordinatesEvent(location));
                stopSelf();
            } else if (location != null) {
                final ReverseGeocodeRunnable runnable = new ReverseGeocodeRunnable(location);
                final Thread t = new Thread(runnable);
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
            } else {
                eventBus.post(geoInfo);
                stopSelf();
            }
        }
    }

    /**
     * Works on the enclosing service's fields, so geoInfo and requestType have to be set before
     * the lookup starts.
     */
    public final class ReverseGeocodeRunnable implements Runnable {
        public final Location location;

        public ReverseGeocodeRunnable(final Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            final GetGeoInfosRequest reverseGeoCache = new GetGeoInfosRequest(api);
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            try {
                // On a network error the response stays unset and the event is still posted.
                geoInfo.setResponse(reverseGeoCache.execute(getApplicationContext(), latitude, longitude, requestType));
            } catch (RetrofitError e) {
                // the event is posted without a response
                geoInfo.setRetrofitError(e);
            }
            // Sticky posting keeps the result for a subscriber that registers later; stopSelf()
            // without an id stops the service even if other start commands are pending.
            eventBus.postSticky(geoInfo);
            stopSelf();
        }
    }

    public static final class LocationCoordinatesEvent {

        public final double latitude;
        public final double longitude;
        /**
         * True only when the constructor received a null fix.
         */
        public final boolean isError;

        public LocationCoordinatesEvent(final Location fix) {
            // A null fix yields 0,0 with isError true; check isError before reading the
            // coordinates.
            if (fix == null) {
                latitude = 0d;
                longitude = 0d;
                isError = true;
            } else {
                latitude = fix.getLatitude();
                longitude = fix.getLongitude();
                isError = false;
            }
        }
    }
}
