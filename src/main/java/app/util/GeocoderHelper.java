/*
 * Turns a coordinate into a one-line address label and a country code, taken from the first
 * address the Geocoder returns. I/O and argument failures are swallowed, so a lookup that fails or
 * finds nothing yields an AddressResult with both fields null instead of an exception.
 */
package app.util;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

public final class GeocoderHelper {
    public final Geocoder geocoder;

    public GeocoderHelper(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public AddressResult reverseGeocode(double latitude, double longitude) {
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            /* ignored */
        }

        String address = null;
        String countryCode = null;

        if (addresses != null && !addresses.isEmpty()) {
            Address geocoderResult = addresses.get(0);
            String postCode = geocoderResult.getPostalCode();
            String locality = geocoderResult.getLocality();
            String subLocality = geocoderResult.getSubLocality();

            // A missing locality falls back to the sub-admin area, and remaining nulls become
            // empty strings so the joined label never contains "null".
            if (TextUtils.isEmpty(locality)) {
                locality = geocoderResult.getSubAdminArea();
            }
            postCode = postCode == null ? "" : postCode;
            locality = locality == null ? "" : locality;

            if (TextUtils.isEmpty(subLocality)) {
                // E.g. postcode "10115", locality "Berlin", sub-locality "Mitte" gives "10115
                // Berlin Mitte"; a missing part is left out.
                address = postCode + " " + locality;
            } else {
                address = postCode + " " + locality + " " + subLocality;
            }
            // Trimming and collapsing repeated spaces remove the gaps left by empty parts, e.g.
            // postcode "10115", no locality and sub-locality "Mitte" give "10115  Mitte", reduced
            // to "10115 Mitte".
            address = address.trim().replaceAll(" {2,}", " ");

            countryCode = geocoderResult.getCountryCode();
        }

        return new AddressResult(countryCode, address);
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing GeocoderHelper, which
     * reverseGeocode supplies.
     */
    public final class AddressResult {
        public final String countryCode;
        public final String label;

        public AddressResult(String countryCode, String label) {
            this.countryCode = countryCode;
            this.label = label;
        }
    }
}
