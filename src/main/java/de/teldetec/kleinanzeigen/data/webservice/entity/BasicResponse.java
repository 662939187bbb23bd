/*
 * A response whose body is only a ServiceResult. Exposing it through getServiceResult lets the
 * base class's ServiceInfo checks and user-message lookups work on it.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.credits.data.entity.CreditInfoServiceResultEntity;

/**
 * Einfache Antwort, die nur den ServiceResult enthält
 */
public class BasicResponse extends AbstractJsonApiResponse
{

    @Expose
    @SerializedName("ServiceResult")
    public CreditInfoServiceResultEntity serviceResult;

    /**
     * Returns null when the JSON had no ServiceResult, and hasServiceInfo is then false.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult()
    {
        return serviceResult;
    }

}
