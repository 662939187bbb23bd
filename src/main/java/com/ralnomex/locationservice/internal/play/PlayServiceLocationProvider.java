/*
 * Gets a location through the Play services fused location API, using a GoogleApiClient built once
 * per instance. provide stores the callback and parameters in fields and connects. The answer
 * comes later: onConnected returns a fresh last location directly or else requests updates, and
 * onConnectionFailed reports failure. The update listener reports the better of the new fix and
 * the last known one, then unsubscribes and disconnects.
 */
package com.ralnomex.locationservice.internal.play;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ralnomex.locationservice.Accuracy;
import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationParameter;
import com.ralnomex.locationservice.internal.LocationProvider;
import com.ralnomex.locationservice.internal.utils.LocationUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public final class PlayServiceLocationProvider implements LocationProvider,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public PlayServiceLocationProvider(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void provide(Context context, LocationCallback callback, LocationParameter locationParam) {
        // Availability is rechecked on every call, not only in LocationFinder's constructor. A
        // failure here lets the next provider run.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) !=
                ConnectionResult.SUCCESS) {
            callback.onLocationLookupFailed();
        } else {
            Log.d(LOG_TAG, "Using PlayServiceLocationProvider to get current location.");

            // onConnected and the update listener read these fields. Each provide call replaces
            // them, so they always describe the latest request.
            this.mCallback = callback;
            this.mLocationParam = locationParam;
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        final Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // A null last location and an outdated one both lead to a fresh request. The client stays
        // connected until the listener or its timeout disconnects it.
        if (location == null) {
            updateLocation();
        } else if (LocationUtil.isLocationOutdated(location, mLocationParam)) {
            Log.d(LOG_TAG, "location outdated requesting new one");
            updateLocation();
        } else {
            // The client disconnects before reporting, because a fresh fix needs no update
            // subscription.
            mGoogleApiClient.disconnect();
            mCallback.onLocationFound(LocationUtil.convert(location));
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mCallback.onLocationLookupFailed();
    }


    private void updateLocation() {
        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(convert(mLocationParam.getAccuracy()));
        // The request itself expires after the timeout, matching the listener's own timer below;
        // with the default 25000 ms, both end at 25 s.
        locationRequest.setExpirationDuration(mLocationParam.getTimeoutInMs());
        // Updates may arrive as often as every 100 ms.
        locationRequest.setFastestInterval(100);
        locationRequest.setSmallestDisplacement(mLocationParam.getDisplacement());
        final LocationUpdateListener listener = new LocationUpdateListener();
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, listener);
        // The listener posts itself as its own timeout. run unsubscribes and disconnects, while
        // onLocationChanged cancels this post first.
        listener.mHandler.postDelayed(listener, mLocationParam.getTimeoutInMs());
    }

    /**
     * HIGH, BALANCED and any other value (LOW or null) map to the high-accuracy, balanced-power
     * and no-power priorities respectively.
     */
    public static int convert(Accuracy accuracy) {
        if (Accuracy.HIGH.equals(accuracy)) {
            return LocationRequest.PRIORITY_HIGH_ACCURACY;
        } else if (Accuracy.BALANCED.equals(accuracy)) {
            return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        } else {
            return LocationRequest.PRIORITY_NO_POWER;
        }
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    private final class LocationUpdateListener implements LocationListener, Runnable {
        private final Handler mHandler = new Handler();

        @Override
        public void run() {
            // The request expired without an update, so the listener and connection are released.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }

        @Override
        public void onLocationChanged(Location newLocation) {
            mHandler.removeCallbacks(this);
            final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // The new fix wins when LocationUtil judges it better than the last known one within
            // the maximum age; otherwise the last known location is reported.
            final Location betterLocation = LocationUtil.isBetterLocation(newLocation, lastLocation, mLocationParam.getMaxLocationAgeInMs()) ? newLocation : lastLocation;
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
            mCallback.onLocationFound(LocationUtil.convert(betterLocation));
        }

    }

    private GoogleApiClient mGoogleApiClient;
    private LocationCallback mCallback;
    private LocationParameter mLocationParam;

    private static final String LOG_TAG = PlayServiceLocationProvider.class.getSimpleName();

}
