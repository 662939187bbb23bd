/*
 * Wraps the parsed save-contact reply and tightens validity so that the saved contact item must be
 * present.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains the data contained in a SaveContactResponse JSON object.*/
public class SaveContactResponse extends AbstractJsonApiResponse {

    @Expose @SerializedName("ServiceResult")
    public SaveContactServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // The base check runs first and short-circuits. A reply that passes it but lacks
        // SaveContactResult, or has SaveContactResult without SaveContactResultItem, returns
        // false.
        return super.isValid() && serviceResult.saveContactResult != null && serviceResult.saveContactResult.saveContactResultItem != null;
    }
}
