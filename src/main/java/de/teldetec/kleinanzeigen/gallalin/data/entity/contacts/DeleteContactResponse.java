/*
 * Wraps the parsed delete-contact reply. Its service result adds no fields of its own, so only the
 * shared base checks apply.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains the data contained in a DeleteContactResponse JSON object.*/
public class DeleteContactResponse extends AbstractJsonApiResponse {

    @Expose @SerializedName("ServiceResult")
    public DeleteContactServiceResultEntity serviceResult;

    /**
     * Gives the base class the parsed service result to check.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
