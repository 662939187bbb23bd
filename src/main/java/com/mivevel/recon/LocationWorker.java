package com.mivevel.recon;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reports the best last-known fix, or one requested fix, and wraps up with whatever reading it
 * has.
 */
class LocationWorker extends AsyncWorker implements LocationListener {

    // Android location manager
    private final LocationManager locationManager;
    // The application context
    private final Context context;

    private WorkerCompletionHandler workerCompletionHandler;

    // Request type for LocationWorker.
    protected final int requestType = 1;

    protected ScheduledExecutorService wrapUpSchedulerService;

    // instance variables to hold reading from handler
    private Location mostAccurateLocation;
    // flag which confirms that we have received at least one reading
    private boolean recordedLocation;

    private MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;

    /**
     * Constructor
     *
     * @param context the context
     */
    public LocationWorker(MivevelContext context, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        super(scriptDebugHandler);
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Schedule wrap up to be called after 8 seconds.
     */
    protected void scheduleWrapUp() {

        try {
            // A fresh executor on each call. The timed wrap-up fires after 8 seconds unless the
            // process ends first.
            wrapUpSchedulerService = Executors.newSingleThreadScheduledExecutor();
            wrapUpSchedulerService.schedule(new Runnable() {
                @Override
                public void run() {
                    wrapUpWorker(true, null);
                }
            }, 8L, TimeUnit.SECONDS);
        } catch (Exception exception) {}

        try {
            if(wrapUpSchedulerService!=null) {
                // With default policy, shutdown still runs the already scheduled wrap-up and then
                // lets the thread end. No other task can be submitted.
                wrapUpSchedulerService.shutdown();
            }
        } catch (Exception exception) {}
    }

    /**
     * Used to fetch the most accurate location.
     *
     * @param locationWorkerCompletionHandler workerCompletionHandler
     */
    @Override
    void work(WorkerCompletionHandler locationWorkerCompletionHandler) {

        workerCompletionHandler = locationWorkerCompletionHandler;
        try {

            GenericUtil genericUtil = new GenericUtil(context, this.scriptDebugHandler);
            // Without the runtime grant, no provider is queried and the worker ends at once with
            // SERVICE_UNAVAILABLE and no timeout.
            final boolean isPermissionGranted = genericUtil.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isPermissionGranted) {
                // The "uses-permission" is in AndroidManifest.xml, but the permission has to be granted by the user
                Boolean timeout = false;
                wrapUpWorker(timeout, MivevelScript.Error.SERVICE_UNAVAILABLE);
                return;
            }

            // Get the list of location providers.
            if(Looper.myLooper() == null) {
                // A Looper is kept prepared for this thread. Single updates are delivered on the
                // main Looper. prepare must run only once per thread, hence the check.
                Looper.prepare();
            }

            // Only enabled providers are listed. An empty list ends the worker below.
            List<String> providers = this.locationManager.getProviders(true);

            //No GPS or Wifi. We cannot determine coordinates here.
            boolean isNetworkOrGPSProviderEnabled = isNetworkOrGPSProviderEnabled();
            // The GPS and network flags are also written to the dna as a side effect of this
            // check.
            if (!isNetworkOrGPSProviderEnabled || providers.size() <= 0) {
                Boolean timeout = false;
                wrapUpWorker(timeout, MivevelScript.Error.SERVICE_UNAVAILABLE);
                return;
            }

            // Use current time to check for stale fixes
            Date currentDate = new Date();

            String provider = null;
            for (String p : providers) {
                // fetch first available provider
                provider = provider == null ? p : provider;

                // A SecurityException here yields null, so that provider is skipped.
                Location l = this.getLastKnownLocation(p);

                // Continue only if available and not older than 6 hours
                if (l == null || (currentDate.getTime() - l.getTime() >= 21600000L)) {
                    // Fixes 21600000 ms (6 hours) old or older are ignored.
                    continue;
                }

                // found a better location. update provider and set recorded location
                if (this.isLocationMoreAccurate(l, this.mostAccurateLocation)) {
                    // The provider follows the chosen fix. If no fix qualifies, it stays the first
                    // enabled provider.
                    this.mostAccurateLocation = l;
                    provider = p;
                    this.recordedLocation = true;
                }
            }

            // if we have a recorded location, we can wrap-up at this point.
            // else we request a single location update and return
            if (this.recordedLocation && provider != null) {
                wrapUpWorker(true, null);
            } else {
                // passive is not a valid provider when calling requestLocation.
                String requestProvider = LocationManager.PASSIVE_PROVIDER.equals(provider) ? LocationManager.GPS_PROVIDER : provider;
                // The passive provider is swapped for GPS because passive cannot serve a single
                // update.
                this.requestLocation(requestProvider);
            }
        } catch (Exception sse) {
            Boolean timeout = false;
            wrapUpWorker(timeout, MivevelScript.Error.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Adds the most accurate location to the dna and notifies the completion handler.
     *
     * @param timeout
     * @param error
     */
    @Override
    void wrapUpWorker(Boolean timeout, MivevelScript.Error error) {

        // Listener updates are removed first, so no late fix changes the result while it is being
        // reported.
        removeLocationUpdates();

        if (this.mostAccurateLocation != null) {
            JSONArray gpsData = new JSONArray();
            try {
                // Values are stored as strings at fixed indexes: latitude, longitude, accuracy.
                gpsData.put(0, String.valueOf(this.mostAccurateLocation.getLatitude()));
                gpsData.put(1, String.valueOf(this.mostAccurateLocation.getLongitude()));
                gpsData.put(2, String.valueOf(this.mostAccurateLocation.getAccuracy()));
            } catch (JSONException jsonException) {}
            this.dna.addEntry("g1", gpsData, false);
        }

        // Always called, even with no location. A null workerCompletionHandler means work was
        // never called.
        this.workerCompletionHandler.workerCompleted(timeout, error, this.dna, this.executionErrors);
    }

    @Override
    String workerIdentifier() {
        return "location-worker";
    }

    /**
     * Requests a new location using the given provider.
     *
     * @param provider the provider to be used to fetch the location.
     */
    private void requestLocation(String provider) {

        try {
            // A SecurityException is swallowed. The 8-second wrap-up is then the only way the
            // worker ends, provided it was scheduled.
            this.locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (SecurityException securityException) {
            // ignore
        }
    }

    /**
     * Check if the new location is better than the old one.
     *
     * @param newLocation new location
     * @param oldLocation old location
     */
    private boolean isLocationMoreAccurate(Location newLocation, Location oldLocation) {

        if (oldLocation == null) {
            return true;
        }

        // True only when the new accuracy is at least one unit smaller after truncation. Equal or
        // worse readings keep the old fix, and the first reading always wins.
        int accuracy = (int) (newLocation.getAccuracy() - oldLocation.getAccuracy());
        return !(accuracy >= 0);
    }

    /**
     * Gets the last known location for the given provider.
     *
     * @param provider the given provider
     * @return the last known location for the provider (if exists), null otherwise.
     */
    private Location getLastKnownLocation(String provider) {
        Location lastKnownLocation = null;
        try {
            lastKnownLocation = this.locationManager.getLastKnownLocation(provider);
            return lastKnownLocation;
        } catch (SecurityException securityException) {
            // ignore
        }
        return lastKnownLocation;
    }

    /**
     * Verifies if the location service is available
     *
     * @return true if the service is on else false.
     */
    private boolean isNetworkOrGPSProviderEnabled() {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            dna.addEntry("f9", gpsEnabled, false);
        } catch (Exception ex) {
            // ignored
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            dna.addEntry("g2", networkEnabled, false);
        } catch (Exception ex) {
            // ignored
        }

        return gpsEnabled || networkEnabled;
    }

    /**
     * Removes the location updates.
     */
    private void removeLocationUpdates() {
        try {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        } catch (SecurityException securityException) {
            // ignore
        }
    }

    // LocationListener methods

    /**
     * Called when location is changed.
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {

        // A fix from requestSingleUpdate replaces the stored one only if it is more accurate.
        if (this.isLocationMoreAccurate(location, this.mostAccurateLocation)) {
            this.mostAccurateLocation = location;
            this.recordedLocation = true;
        }

        // Updates are removed before reporting, so a single update produces only one callback
        // here.
        wrapUpWorker(true, null);
    }

    /**
     * NO-OP.
     *
     * @param s
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // ignore
    }

    /**
     * NO-OP.
     *
     * @param s
     */
    @Override
    public void onProviderEnabled(String s) {
        // ignore
    }

    /**
     * NO-OP.
     *
     * @param s
     */
    @Override
    public void onProviderDisabled(String s) {
        // ignore
    }

    @Override
    protected int getRequestType() {
        return requestType;
    }

}
