/*
 * Turns a parsed geo information response into a GeoInformationModel by copying each geo entry
 * into an item model. Any missing level of the response gives a model with an empty item list
 * rather than an error.
 */
package de.teldetec.kleinanzeigen.location.domain;

import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationItemEntity;
import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationResponse;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Data to domain transformer to transform geo information of the data layer into geo information
 * models of the use cases
 */

public class GeoInformationTransformer
{
    @Inject
    public GeoInformationTransformer()
    {

    }

    public GeoInformationModel transform(final GeoInformationResponse response)
    {
        GeoInformationModel geoInformationModel = new GeoInformationModel();

        // Starts empty, so a null response, result, listing or entry list still yields a model
        // with an empty list, never a null one.
        List<GeoInformationItemModel> geoInformationItemModels = new ArrayList<>(0);
        // sanity check
        if ((response != null) && (response.serviceResult != null) && (response.serviceResult.geoListing != null))
        {
            List<GeoInformationItemEntity> items = response.serviceResult.geoListing.geoInfoEntities;
            if (items != null)
            {
                for (int i = 0; i < items.size(); i++)
                {
                    // Copies entries in response order, so item i of the model comes from entry i
                    // of GeoInfo.
                    geoInformationItemModels.add(transform(items.get(i)));
                }
            }
        }

        geoInformationModel.setGeoInformationItems(geoInformationItemModels);

        return geoInformationModel;
    }

    /**
     * Copies city, country, suburb, zip code and coordinate fields as they are, nulls included.
     * State, degree strings and position are left out.
     */
    private GeoInformationItemModel transform(final GeoInformationItemEntity input)
    {
        GeoInformationItemModel output = new GeoInformationItemModel();

        output.setCityId(input.cityId);
        output.setCityName(input.cityName);
        output.setCountry(input.country);
        output.setSubUrb(input.subUrb);
        output.setSubUrbId(input.subUrbId);
        output.setZipCode(input.zipCode);
        output.setZipCodeId(input.zipCodeId);
        output.setLatDecimal(input.latDecimal);
        output.setLonDecimal(input.lonDecimal);
        output.setVtLat(input.vtLat);
        output.setVtLong(input.vtLong);

        return output;
    }
}
