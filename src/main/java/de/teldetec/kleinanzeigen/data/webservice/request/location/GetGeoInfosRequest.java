/*
 * Returns reverse-geocoding information for a coordinate pair, backed by a per-coordinate file
 * cache in the app's private files directory. execute converts the coordinates into the service's
 * string format, checks that both are non-empty, and looks for a serialized response under a file
 * name built from them. On a miss it resolves a street address with the platform Geocoder where
 * one exists, asks the API for the nearest match, and serializes the answer to that file before
 * returning it. Nothing here removes or ages cache files, so a stored entry answers every later
 * call for the same formatted coordinates.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.location;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Pair;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationResponse;
import de.teldetec.kleinanzeigen.util.LocationFetcher;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import timber.log.Timber;

public class GetGeoInfosRequest {

  private final TeldetecJsonApi api;

  public GetGeoInfosRequest(TeldetecJsonApi api) {
    this.api = api;
  }

  public GeoInformationResponse execute(Context context, double latitude, double longitude,
      String appStartId) {

    Pair<String, String> teldetecGeoFormat = TeldetecHelper
        .convertGeoLocationsIntoTeldetecFormat(latitude, longitude);
    String glat = teldetecGeoFormat.first;
    String glon = teldetecGeoFormat.second;

    validateGeoCoordParams(glat, glon);

    // Coordinates that convert to the same strings share one cache file, so the cache key is only
    // as fine as the format conversion.
    String fileName = glat + "-" + glon;

    String filePath = context.getFilesDir().getAbsoluteFile() + "/reverseGeoInfo_" + fileName;
    GeoInformationResponse response = readFromCache(filePath);

    // On a miss, the address stays null when no geocoder backend is present, and the API call goes
    // ahead with only the coordinates.
    if (response == null) {
      String address = null;
      if (Geocoder.isPresent()) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        LocationFetcher locationFetcher = new LocationFetcher(geocoder);
        address = locationFetcher.fetchLocation(latitude, longitude).getAddress();
      }
      response = api.getGeoInfos(address, null, glat, glon, "nearest", appStartId);
      // A write failure is only logged; the fresh response is still returned.
      writeToCache(response, filePath);
    }
    return response;
  }

  private void writeToCache(GeoInformationResponse response, String path) {

    try {
      OutputStream file = new FileOutputStream(path);
      OutputStream buffer = new BufferedOutputStream(file);
      ObjectOutput output = new ObjectOutputStream(buffer);

      try {
        output.writeObject(response);
      } finally {
        output.close();
      }
    } catch (IOException ex) {
      Timber.d("Could not write location to cache. IOException: %s", ex.getMessage());
    }
  }

  private GeoInformationResponse readFromCache(String path) {

    GeoInformationResponse locationInfo = null;

    // A read or cast failure is printed and leaves the result null, which execute treats as a
    // cache miss.
    if (new File(path).exists()) {
      try {
        InputStream file = new FileInputStream(path);
        InputStream buffer = new BufferedInputStream(file);
        ObjectInput input = new ObjectInputStream(buffer);

        try {
          locationInfo = (GeoInformationResponse) input.readObject();

          if (!locationInfo.hasServiceInfo()) {
            // cached responses without service info get a default one
            ServiceInfoEntity serviceInfo = new ServiceInfoEntity();
            serviceInfo.resultCode = 1L;
            locationInfo.setServiceInfo(serviceInfo);
          }
        } finally {
          input.close();
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return locationInfo;
  }

  /**
   * Rejects null or empty strings and checks latitude first, so only the first missing value is
   * reported.
   */
  private void validateGeoCoordParams(String glat, String glon) {

    if (TextUtils.isEmpty(glat)) {
      throw new IllegalArgumentException("Parameter 'glat' is mandatory.");
    } else if (TextUtils.isEmpty(glon)) {
      throw new IllegalArgumentException("Parameter 'glon' is mandatory.");
    }
  }
}
