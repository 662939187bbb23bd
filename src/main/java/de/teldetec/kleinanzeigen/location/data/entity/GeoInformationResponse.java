/*
 * Top-level Gson entity of the geo information reply. It wraps the ServiceResult object and gives
 * it to the base response class for its checks.
 */
package de.teldetec.kleinanzeigen.location.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * JSON API entity for Response of geo information REST Api
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class GeoInformationResponse extends AbstractJsonApiResponse
{
    @Expose
    @SerializedName("ServiceResult")
    public GeoInformationServiceResultEntity serviceResult;

    // Returns null if the JSON had no ServiceResult key, since Gson then leaves the field unset.
    @Override
    protected AbstractServiceResultEntity getServiceResult()
    {
        return serviceResult;
    }
}
