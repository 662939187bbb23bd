/*
 * Answers country lookups against the resource array of internal country codes and shifts map
 * coordinates by a distance in metres. moveByMeters turns northward and eastward metres into
 * degree deltas using a spherical Earth with the radius constant, then adds them to the starting
 * point.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import de.teldetec.kleinanzeigen.R;

public class LocationUtil {

    /**
     * Sphere radius in metres used by both metre-to-degree conversions.
     */
    private static final double EARTH_RADIUS = 6366198.0d;

    /**
     * Exact, case-sensitive match against each entry of the country array.
     */
    public static boolean isCountryInDachArea(String countryCode, Context context) {
        String[] countries = context.getResources().getStringArray(R.array.country_internal);
        for (String country : countries) {
            if (country.equals(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isCountryInDachArea, matching ignores case; the result is the entry's index in the
     * array, or -1 when no entry matches.
     */
    public static int getCountryListPosition(String countryCode, Context context) {
        String[] countries = context.getResources().getStringArray(R.array.country_internal);
        int position = 0;
        for (String country : countries) {
            if (country.equalsIgnoreCase(countryCode)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public static LatLng moveByMeters(LatLng latLng, double metersNorth, double metersEast) {
        double longitude = meterToLongitude(metersEast, latLng.latitude);
        double latitude = meterToLatitude(metersNorth);
        return new LatLng(latLng.latitude + latitude, latLng.longitude + longitude);
    }

    public static double meterToLongitude(double meterToEast, double latitude) {
        // A degree of longitude shrinks with the cosine of the latitude, so the same eastward
        // distance spans more degrees nearer the poles; at 60° latitude the divisor is halved and
        // the degree delta doubles.
        double longitudeTranslate =
                meterToEast / (EARTH_RADIUS * Math.cos(Math.toRadians(latitude)));
        return Math.toDegrees(longitudeTranslate);
    }

    public static double meterToLatitude(double meterToNorth) {
        // Arc length divided by radius gives radians: 6366.198 m north is 0.001 rad, about 0.0573
        // degrees.
        double latitudeTranslate = meterToNorth / EARTH_RADIUS;
        return Math.toDegrees(latitudeTranslate);
    }
}
