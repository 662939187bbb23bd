package com.ralnomex.locationservice;

/**
 * A position found by the {@link LocationFinder}: latitude and longitude in degrees and the time
 * of the fix in epoch milliseconds.
 */
public final class Location {

    private final double latitude;
    private final double longitude;
    private final long timestamp;

    public Location(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
