package com.ralnomex.locationservice;

/**
 * LocationFinder calls one of these at most once per pending request.
 */
public interface LocationCallback {

    /**
     * called when a location was found
     * @param location the found location
     */
    void onLocationFound(Location location);

    /**
     * called when we could not determine any location
     */
    void onLocationLookupFailed();
}
