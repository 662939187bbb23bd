/*
 * Obtains one location through the platform LocationManager and reports it to a LocationCallback.
 * initialize picks the best enabled provider for the chosen accuracy and reuses a last known
 * location that is at most ten minutes old. Otherwise it requests updates and posts a timeout.
 * SingleLocationListener and TimeoutRunnable share the timeout's active flag: the first location
 * clears it and removes the updates, and the timeout reports onUnavailable only while the flag is
 * still set. If no provider is found, onUnavailable is called at once.
 */
package app.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import geo.GeoLocation;
import geo.LocationCallback;
import geo.LocationRequest2;

import initializer.ContextInitializer;

import geoutil.LocationMapper;

import support.Logger2;

public final class LocationManagerProvider implements ContextInitializer {

    public final class SingleLocationListener implements LocationListener {
        public final LocationCallback callback;
        /**
         * Assigned in initialize before updates are requested; onLocationChanged dereferences it.
         */
        public TimeoutRunnable timeoutTask;

        public SingleLocationListener(LocationCallback locationCallback) {
            this.callback = locationCallback;
        }

        @Override // android.location.LocationListener
        public final void onLocationChanged(Location location) {
            // Clearing the flag first keeps the pending timeout from also reporting onUnavailable.
            this.timeoutTask.active = false;
            this.timeoutTask.locationManager.removeUpdates(this);
            GeoLocation result = LocationMapper.fromLocation(location);
            // Updates are removed before the callback runs, so later fixes are not delivered to
            // this listener.
            this.callback.onLocation(result);
        }

        @Override // android.location.LocationListener
        public final void onProviderDisabled(String str) {
        }

        @Override // android.location.LocationListener
        public final void onProviderEnabled(String str) {
        }

        @Override // android.location.LocationListener
        public final void onStatusChanged(String str, int status, Bundle bundle) {
        }
    }

    public final class TimeoutRunnable implements Runnable {
        public final LocationCallback callback;
        public final LocationListener listener;
        public final LocationManager locationManager;
        /**
         * Starts true; whichever comes first, the location or the timeout, sets it to false.
         */
        public boolean active = true;

        public TimeoutRunnable(LocationManager locationManager, SingleLocationListener locationListener, LocationCallback locationCallback) {
            this.locationManager = locationManager;
            this.listener = locationListener;
            this.callback = locationCallback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (this.active) {
                this.active = false;
                this.locationManager.removeUpdates(this.listener);
                this.callback.onUnavailable();
            }
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void initialize(Context context, LocationCallback locationCallback, LocationRequest2 locationRequest2) {
        Log.d("a", "using LocationManagerProvider");
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        Criteria criteria = new Criteria();
        // Picks Criteria.ACCURACY_FINE (1) or ACCURACY_COARSE (2), depending on the two
        // Logger2.isEqual checks.
        criteria.setAccuracy(Logger2.isEqual(1, 2) || !Logger2.isEqual(2, 2) ? 1 : 2);
        // true limits the choice to enabled providers.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        // An empty provider name is treated the same as no provider.
        LocationProvider locationProvider = (bestProvider == null || bestProvider.equals("")) ? null : locationManager.getProvider(bestProvider);
        if (locationProvider == null) {
            locationCallback.onUnavailable();
            return;
        }
        Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider.getName());
        // A last known location older than ten minutes is not reused
        boolean needsUpdate = true;
        // For example, a fix taken 9 minutes ago is returned at once, while one taken 11 minutes
        // ago leads to a fresh request.
        if (lastKnownLocation != null && System.currentTimeMillis() - lastKnownLocation.getTime() <= 600000) {
            needsUpdate = false;
        }
        if (needsUpdate) {
            SingleLocationListener singleLocationListener = new SingleLocationListener(locationCallback);
            TimeoutRunnable timeoutRunnable = new TimeoutRunnable(locationManager, singleLocationListener, locationCallback);
            singleLocationListener.timeoutTask = timeoutRunnable;
            // A minimum time of 0 ms and a minimum distance of 3000 m are passed as the update
            // thresholds.
            locationManager.requestLocationUpdates(locationProvider.getName(), 0, 3000, singleLocationListener);
            // new Handler() binds to the calling thread's Looper, so initialize must run on a
            // thread that has one, and the timeout runs there.
            Handler handler = new Handler();
            // If no fix arrives within locationRequest2.timeout milliseconds, updates are removed
            // and onUnavailable is called.
            handler.postDelayed(timeoutRunnable, locationRequest2.timeout);
            return;
        }
        locationCallback.onLocation(LocationMapper.fromLocation(lastKnownLocation));
    }
}
