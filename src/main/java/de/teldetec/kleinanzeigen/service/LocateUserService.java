package de.teldetec.kleinanzeigen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.cache.EventBus;

import geo.GeoResponse;

import app.geo.ReverseGeoCache;

import app.core.AppComponent;
import app.core.ComponentHolder;

import location.CacheStore;
import location.LocationFix;
import location.LocationListener;
import location.LocationRequest2;

import advertise.presenter.LocationPresenter;

import retrofit.RetrofitError;

/**
 * Finds the user's location and posts either a plain LocationEvent or, for caller 6, a
 * reverse-geocoded LocationPresenter.LocationEvent.
 */
public class LocateUserService extends Service {

    public String requestType;
    public CacheStore locationProvider;
    public LocationCallback locationListener;

    public TeldetecJsonApi jsonApi;
    public LocationPresenter.LocationEvent geoInfo;
    public LocationRequest2 locationRequest;

    @Override
    public void onCreate() {
        // LocateMe Service
        final AppComponent component = ComponentHolder.instance.component;
        jsonApi = component.jsonApiProvider.get();
        locationProvider = component.cacheStoreProvider.get();
        locationListener = new LocationCallback();

        locationRequest = new LocationRequest2();
        // The location request times out after 15000 ms, i.e. 15 seconds.
        locationRequest.timeout = 15000L;
        eventBus = EventBus.getDefault();
        started = false;
    }

    public boolean started;

    public EventBus eventBus;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Only the first start command with an intent is handled; later ones are ignored until the
        // service is recreated and onCreate resets started.
        if (!started && intent != null) {
            started = true;
            requestType = intent.getStringExtra("LocateUserService.getGeoInfosRequestTypeExtra");
            final int caller = intent.getIntExtra("LocateUserService.callerExtra", -1);
            switch (caller) {
                // Caller 6 leads to a reverse geocode lookup, caller 9 to plain coordinates; any
                // other value throws.
                case 6:
                    geoInfo = new LocationPresenter.LocationEvent();
                    break;
                case 9:
                    geoInfo = null;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown caller: " + caller);
            }
            locationProvider.requestLocation(locationListener, locationRequest);
        }
        // Not restarted after process death, so a lost request is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final class LocationCallback implements LocationListener {

        @Override
        public void onLocation(final LocationFix location) {
            // A null geoInfo means caller 9: coordinates are posted directly, without a lookup.
            if (geoInfo == null) {
                eventBus.post(new LocationEvent(location));
                stopSelf();
            } else {
                // run the geocode request in a background thread
                final ReverseGeocodeRunnable runnable = new ReverseGeocodeRunnable(location);
                // The lookup is a blocking network call, so it runs on its own thread instead of
                // the callback's.
                final Thread t = new Thread(runnable);
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
            }
        }

        @Override
        public void onLocationFailed() {
            // clear stale cache
            if (CacheStore.cachedLocation != null
                    && (System.currentTimeMillis() - CacheStore.cachedLocation.timestamp) > 900000L) {
                CacheStore.cachedLocation = null;
            }

            final LocationFix location = CacheStore.cachedLocation;
            // For caller 9 a missing fix still posts a LocationEvent, with unavailable set.
            if (geoInfo == null) {
                eventBus.post(new LocationEvent(location));
                stopSelf();
            } else if (location != null) {
                final ReverseGeocodeRunnable runnable = new ReverseGeocodeRunnable(location);
                final Thread t = new Thread(runnable);
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
            } else {
                // With no fix at all the geo event is posted without a response and, unlike the
                // lookup path, not sticky.
                eventBus.post(geoInfo);
                stopSelf();
            }
        }
    }

    public final class ReverseGeocodeRunnable implements Runnable {
        public final LocationFix location;

        public ReverseGeocodeRunnable(final LocationFix location) {
            this.location = location;
        }

        @Override
        public void run() {
            final ReverseGeoCache reverseGeoCache = new ReverseGeoCache(jsonApi);
            final double latitude = location.latitude;
            final double longitude = location.longitude;
            try {
                // On a network error geoInfo.response stays unset and the event is still posted.
                final GeoResponse geoResponse = reverseGeoCache.lookup(getApplicationContext(), latitude, longitude, requestType);
                geoInfo.response = geoResponse;
            } catch (RetrofitError e) {
                // the event is posted without a response
            }
            eventBus.postSticky(geoInfo);
            stopSelf();
        }
    }

    public static final class LocationEvent {

        public final double latitude;
        public final double longitude;
        public final boolean unavailable;

        public LocationEvent(final LocationFix fix) {
            // A null fix yields 0,0 with unavailable true; check unavailable before reading the
            // coordinates.
            if (fix == null) {
                latitude = 0d;
                longitude = 0d;
                unavailable = true;
            } else {
                latitude = fix.latitude;
                longitude = fix.longitude;
                unavailable = false;
            }
        }
    }
}
