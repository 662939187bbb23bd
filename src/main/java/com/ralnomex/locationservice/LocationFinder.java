/*
 * Looks up the current location by trying providers in order until one finds a location or all
 * fail: Play services first when usable, then the platform LocationManager. A per-request timeout
 * races the providers. Whichever finishes first removes the callback from the pending set and
 * notifies it, and later outcomes for that callback are dropped. Found locations are also kept in
 * a static field shared by all instances.
 */
package com.ralnomex.locationservice;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import com.ralnomex.locationservice.internal.LocationProvider;
import com.ralnomex.locationservice.internal.locationmanager.LocationManagerProvider;
import com.ralnomex.locationservice.internal.play.PlayServiceLocationProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LocationFinder {

    // -------------------------------------------------- public methods --------------------------------------------------

    /**
     * @param context the context for providing user access to the current location
     */
    public LocationFinder(Context context) {
        this.context = context;
        // Play services is added only if it is usable at construction. LocationManagerProvider is
        // always added last, so it is the final fallback.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            locationProviders.add(new PlayServiceLocationProvider(context));
        }
        locationProviders.add(new LocationManagerProvider());
    }

    public static boolean isLocationServicesEnabled(Context context) {
        final LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        final boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    public void getCurrentLocation(LocationCallback callback) {
        get(callback, new LocationParameter());
    }

    public void getCurrentLocation(LocationCallback callback, LocationParameter param) {
        get(callback, param);
    }

    /**
     * Returns true only if the callback was pending. Providers that have already started keep
     * running, but their result is then dropped.
     */
    public boolean invalidate(LocationCallback callback) {
        return running.remove(callback);
    }

    public void invalidateAll() {
        running.clear();
    }

    // -------------------------------------------------- private methods --------------------------------------------------

    private void get(final LocationCallback callback,
                     final LocationParameter param) {
        // The timeout is armed before any provider starts, and new Handler() needs a Looper on the
        // calling thread. With the default 25000 ms, a lookup still unresolved after 25 s reports
        // failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running.contains(callback)) {
                    running.remove(callback);
                    callback.onLocationLookupFailed();
                }
            }
        }, param.getTimeoutInMs());
        running.add(callback);
        final Iterator<LocationProvider> iterator = locationProviders.iterator();
        if (iterator.hasNext()) {
            // Each failure below advances this per-call iterator and passes the same wrapper on,
            // so the next provider's result goes through the same pending checks.
            iterator.next().provide(context, new LocationCallback() {

                @Override
                public void onLocationLookupFailed() {
                    if (iterator.hasNext()) {
                        iterator.next().provide(context, this, param);
                    } else if (running.contains(callback)) {
                        running.remove(callback);
                        callback.onLocationLookupFailed();
                    }
                }

                @Override
                public void onLocationFound(Location location) {
                    // This is stored before the pending check, so a late result still updates the
                    // shared last-known value.
                    LAST_KNOWN_LOCATION = location;
                    if (running.contains(callback)) {
                        running.remove(callback);
                        callback.onLocationFound(location);
                    }
                }
            }, param);
        } else if (running.contains(callback)) {
            running.remove(callback);
            callback.onLocationLookupFailed();
        }
    }

    /**
     * @param maxAgeInMs the age the last know location calculated by the {@link LocationFinder#getCurrentLocation(LocationCallback, LocationParameter)}
     * @return the last known location
     */
    public static Location getLastKnownLocation(long maxAgeInMs) {
        // Expiry happens lazily on read. With an age difference of 600000 and a maxAgeInMs of
        // 300000, the field is cleared for all callers and null is returned.
        if (LAST_KNOWN_LOCATION != null &&
                System.currentTimeMillis() - LAST_KNOWN_LOCATION.getTimestamp() > maxAgeInMs) {
            LAST_KNOWN_LOCATION = null;
        }
        return LAST_KNOWN_LOCATION;
    }

    // -------------------------------------------------- private fields --------------------------------------------------

    private final Context context;
    private final List<LocationProvider> locationProviders = new LinkedList<>();
    private static Location LAST_KNOWN_LOCATION;
    /**
     * Because this is a set, a callback requested again while still pending has one entry and gets
     * one notification.
     */
    private final HashSet<LocationCallback> running = new HashSet<>();
}
