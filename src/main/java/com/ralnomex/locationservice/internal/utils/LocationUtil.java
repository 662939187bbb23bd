package com.ralnomex.locationservice.internal.utils;

import com.ralnomex.locationservice.Location;
import com.ralnomex.locationservice.LocationParameter;

/**
 * Helper methods for locations.
 */
public final class LocationUtil {

    /**
     * Converts android location to SDK {@link Location location}
     *
     * @param androidLocation the location to be converted.
     * @return the converted location
     */
    public static Location convert(android.location.Location androidLocation) {
        // Only latitude, longitude and time are carried over; accuracy and provider are dropped. A
        // null androidLocation throws a NullPointerException.
        return new Location(androidLocation.getLatitude(), androidLocation.getLongitude(),
                androidLocation.getTime());
    }

    /**
     * Checks whether the location is older than the maximum location age of the parameter.
     *
     * @param location  the location to be checked
     * @param parameter the parameter holding the maximum location age
     * @return true if the location or the parameter is missing or the location is too old
     */
    public static boolean isLocationOutdated(android.location.Location location, LocationParameter parameter) {
        // Missing input counts as outdated, so callers fetch a fresh fix. Example: a fix taken
        // 90000 ms ago with a maximum age of 60000 ms is outdated.
        return location == null || parameter == null
                || System.currentTimeMillis() - location.getTime() > parameter.getMaxLocationAgeInMs();
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location                 The new Location that you want to evaluate
     * @param currentBestLocation      The current Location fix, to which you want to compare
     *                                 the new one
     * @param minTimeDeltaForConsidered the threshold for which need to consider the location
     */
    public static boolean isBetterLocation(android.location.Location location, android.location.Location currentBestLocation,
                                            long minTimeDeltaForConsidered) {
        // The null check on currentBestLocation comes first, so two null arguments return true.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // A missing candidate never replaces an existing fix.
        if (location == null) {
            return false;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // A difference equal to the threshold is neither significantly newer nor older. Example:
        // with a threshold of 120000 ms, a fix 150000 ms newer wins at once.
        boolean isSignificantlyNewer = timeDelta > minTimeDeltaForConsidered;
        boolean isSignificantlyOlder = timeDelta < -minTimeDeltaForConsidered;
        boolean isNewer = timeDelta > 0;

        // If it's been more than minTimeDeltaForConsidered since the current location, use
        // the new location because the user has likely moved.
        if (isSignificantlyNewer) {
            // Age outweighs accuracy beyond the threshold, so a much newer fix wins even if it is
            // less accurate.
            return true;
        }

        // If the new location is more than minTimeDeltaForConsidered older, it must be worse
        if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        // The int cast truncates toward zero, so differences under one unit count as equal.
        // Example: 10.9 minus 10.4 gives 0.5, which truncates to 0, and neither flag is set.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // Accuracy is a radius, so a higher value is worse. Only a loss of more than 200 is ruled
        // out for a newer fix from the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the new location fix is from the same provider as the best one
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        // Determine location quality using a combination of timeliness, accuracy and same provider
        if (isMoreAccurate) {
            // A more accurate fix within the time window wins even if it is slightly older.
            return true;
        } else if (isNewer && !isLessAccurate) {
            // A newer fix with equal accuracy also wins.
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            // A newer, somewhat less accurate fix is accepted only from the same provider.
            return true;
        }
        return false;
    }

    /**
     * Checks whether both providers are the same
     *
     * @param provider1 the first provider
     * @param provider2 the second provider
     * @return true if both providers are equal or both are null
     */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
