/*
 * Gets a location from the platform LocationManager by picking the best enabled provider for the
 * requested accuracy, and fails at once if none exists. A last known fix that is still fresh is
 * returned directly; otherwise it subscribes for updates and arms a timer. A listener and a
 * timeout handler share a pending flag. Whichever fires first, the first fix or the timer,
 * unsubscribes and reports, and the other then does nothing.
 */
package com.ralnomex.locationservice.internal.locationmanager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ralnomex.locationservice.Accuracy;
import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationParameter;
import com.ralnomex.locationservice.internal.LocationProvider;
import com.ralnomex.locationservice.internal.utils.LocationUtil;

public final class LocationManagerProvider implements LocationProvider {

    @Override
    public void provide(Context context, LocationCallback callback, LocationParameter locationParam) {
        Log.d(LOG_TAG, "using LocationManagerProvider");
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationProvider locationProvider = findFittingProvider(locationParam, locationManager);
        if (locationProvider == null) {
            callback.onLocationLookupFailed();
        } else {
            updateOrUseLocation(callback, locationParam, locationManager, locationProvider,
                    locationManager.getLastKnownLocation(locationProvider.getName()));
        }
    }

    private void updateOrUseLocation(LocationCallback callback, LocationParameter locationParam, LocationManager locationManager, android.location.LocationProvider locationProvider, Location location) {
        // LocationUtil judges whether the fix is outdated against the parameter; a fresh fix skips
        // the subscription entirely.
        if (LocationUtil.isLocationOutdated(location, locationParam)) {
            final LocationChangedListener listener = new LocationChangedListener(callback);
            final TimeoutHandler handler = new TimeoutHandler(locationManager, listener, callback);
            // This must precede requestLocationUpdates, because onLocationChanged dereferences the
            // handler and would fail on null.
            listener.setTimeoutHandler(handler);
            // Minimum time is 0 and minimum distance comes from the parameter. Without a Looper
            // argument, updates arrive on the calling thread's Looper, the same thread that runs
            // the timeout Handler, so the pending flag needs no locking.
            locationManager.requestLocationUpdates(locationProvider.getName(), 0, locationParam.getDisplacement(), listener);
            new Handler().postDelayed(handler, locationParam.getTimeoutInMs());
        } else {
            callback.onLocationFound(LocationUtil.convert(location));
        }
    }

    private android.location.LocationProvider findFittingProvider(LocationParameter locationParam, LocationManager locationManager) {
        final Criteria criteria = new Criteria();
        criteria.setAccuracy(convert(locationParam.getAccuracy()));
        // Passing true restricts the choice to enabled providers; a null or empty result means no
        // provider fits.
        final String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider == null || bestProvider.equals("")) {
            return null;
        } else {
            return locationManager.getProvider(bestProvider);
        }
    }

    /**
     * HIGH maps to fine and BALANCED to coarse; any other value, including LOW or null, takes the
     * last branch.
     */
    private int convert(Accuracy accuracy) {
        if (Accuracy.HIGH.equals(accuracy)) {
            return Criteria.ACCURACY_FINE;
        } else if (Accuracy.BALANCED.equals(accuracy)) {
            return Criteria.ACCURACY_COARSE;
        } else {
            return Criteria.ACCURACY_FINE;
        }
    }


    private final class LocationChangedListener implements LocationListener {

        private TimeoutHandler timeoutHandler;
        private final LocationCallback callback;

        private LocationChangedListener(LocationCallback callback) {
            this.callback = callback;
        }

        public void setTimeoutHandler(TimeoutHandler timeoutHandler) {
            this.timeoutHandler = timeoutHandler;
        }

        @Override
        public void onLocationChanged(Location location) {
            // The pending flag is cleared first so that the still-queued timeout runs as a no-op.
            // Unsubscribing next ensures only this first fix is reported.
            timeoutHandler.resetPending();
            timeoutHandler.locationManager.removeUpdates(this);
            callback.onLocationFound(LocationUtil.convert(location));
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    private final class TimeoutHandler implements Runnable {

        /**
         * Starts true and is cleared by either the timer or the first fix, so only one of them
         * reports.
         */
        private boolean isLocationSearchPending = true;
        private final LocationManager locationManager;
        private LocationListener locationListener;
        private LocationCallback callback;

        private TimeoutHandler(LocationManager locationManager, LocationListener locationListener, LocationCallback callback) {
            this.locationManager = locationManager;
            this.locationListener = locationListener;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (isLocationSearchPending) {
                isLocationSearchPending = false;
                // Unsubscribing here keeps a late fix from calling the callback after failure has
                // been reported.
                locationManager.removeUpdates(locationListener);
                callback.onLocationLookupFailed();
            }
        }

        public void resetPending() {
            isLocationSearchPending = false;
        }
    }

    private static final String LOG_TAG = LocationManagerProvider.class.getSimpleName();
}
