package de.teldetec.kleinanzeigen.location.domain;

import android.content.Context;
import android.location.Geocoder;
import android.util.Pair;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.location.LocationCountryException;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.util.LocationFetcher;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case for getting geo information
 */

public class GeoInformationUseCase
{

    private final Context               context;
    private final TeldetecJsonApi         api;
    private       GeoInformationTransformer transformer;

    @Inject
    public GeoInformationUseCase(Context context, GeoInformationTransformer transformer, TeldetecJsonApi api)
    {
        this.context = context;
        this.transformer = transformer;
        this.api = api;
    }

    /**
     * Retrieves geo information for a given location described by city, city id and zip code.
     *
     * @param cityId city id, can be null
     * @param cityName city name, can be null
     * @param zipCode zip code
     *
     * @return Observable containing geo information model
     */
    public Observable<GeoInformationModel> getGeoInfo(String cityId, String cityName, String zipCode)
    {
        // defer issues the request per subscription, so each subscriber triggers its own API call.
        // An invalid response or non-OK result code becomes an ApiException.
        return Observable.defer(() -> api.getGeoInfosAsync(cityId, cityName, null, null, null, zipCode)
                .flatMap(response ->
                         {
                             if (response.isValid() && response.isResultCodeOk())
                             {
                                 return Observable.just(transformer.transform(response));
                             }
                             else
                             {
                                 return Observable.error(new ApiException(response));
                             }
                         }));
    }

    /**
     * Retrieves geo information for a given location described by latitude and longitude.
     *
     * @param latitude latitude of location
     * @param longitude longitude of location
     *
     * @return Observable containing geo information model
     */
    public Observable<GeoInformationModel> getGeoInfo(double latitude, double longitude)
    {
        // Check if the country where the user is, is one of our country versions
        if (Geocoder.isPresent())
        {
            // The country check runs when this method is called, on the caller's thread, not on
            // subscription. Without a Geocoder it is skipped and the request proceeds.
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            if (!CurrentLocationRequestHelper.isValidCountryCode(new LocationFetcher(geocoder).fetchLocation(latitude, longitude).getCountryCode()))
            {
                // Returned before any API call is made.
                return Observable.error(new LocationCountryException());
            }
        }

        // Converts to the API's degree string format: first is latitude, second is longitude.
        Pair<String, String> convertedLocations = TeldetecHelper.convertGeoLocationsIntoTeldetecFormat(latitude, longitude);

        final String latDegree = convertedLocations.first;
        final String lonDegree = convertedLocations.second;

        // Lookup by coordinates only; city id and name are passed as null.
        return Observable.defer(() -> api.getGeoInfosAsync(null, null, latDegree, lonDegree, "nearest", "insert")
                .flatMap(response ->
                         {
                             if (response.isValid() && response.isResultCodeOk())
                             {
                                 return Observable.just(transformer.transform(response));
                             }
                             else
                             {
                                 return Observable.error(new ApiException(response));
                             }
                         }));
    }
}
