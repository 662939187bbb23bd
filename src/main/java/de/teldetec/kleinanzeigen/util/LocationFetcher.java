/*
 * Reverse-geocodes coordinates with the given Geocoder, takes the first result and builds an
 * address of postal code, locality and optional sub-locality joined by single spaces, together
 * with the country code. Errors and empty results are logged and yield a LocationAddress whose
 * fields are both null.
 */
package de.teldetec.kleinanzeigen.util;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Utility class to determine an address and the country code
 * from a given geo position.
 *
 * <p/>
 * The address is built as "postal code, locality[, sub locality]".
 */
public class LocationFetcher {

    private Geocoder geocoder;

    public LocationFetcher(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public LocationAddress fetchLocation(double latitude, double longitude) {
        List<Address> addresses = null;
        String address = null;
        String country = null;

        try {
            // Asks for at most one result. An IOException (for example, the service is
            // unavailable) or an IllegalArgumentException for out-of-range coordinates leaves
            // addresses null.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            Timber.e(e);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Invalid location data. Latitude = " + latitude + ", Longitude = " + longitude);
        }

        if (addresses != null && !addresses.isEmpty()) {
            Timber.i("Address found.");
            Address loc = addresses.get(0);

            String postalCode = loc.getPostalCode();
            String locality = loc.getLocality(); // Locality should be the city
            String subLocality = loc.getSubLocality(); // District, Region, ...

            // When there is no locality, the sub-admin area is used instead.
            if (TextUtils.isEmpty(locality)) {
                locality = loc.getSubAdminArea();
            }
            // Null parts become empty strings so that "null" never appears in the address.
            postalCode = postalCode == null ? "" : postalCode;
            locality = locality == null ? "" : locality;

            if (TextUtils.isEmpty(subLocality)) {
                address = postalCode + " " + locality;
            } else {
                address = postalCode + " " + locality + " " + subLocality;
            }
            // Removes the gaps left by empty parts: postal code "10115", no locality and
            // sub-locality "Mitte" give "10115  Mitte", which becomes "10115 Mitte"; a missing
            // postal code with locality "Berlin" turns " Berlin" into "Berlin".
            address = address.trim().replaceAll(" {2,}", " ");

            // The country code may still be null when the geocoder result has none.
            country = loc.getCountryCode();
        } else {
            Timber.e("No address found.");
        }

        // Both fields are null when no address was found.
        return new LocationAddress(country, address);
    }

    public class LocationAddress {

        private final String countryCode;
        private final String address;

        public LocationAddress(String countryCode, String address) {
            this.countryCode = countryCode;
            this.address = address;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getAddress() {
            return address;
        }
    }
}
