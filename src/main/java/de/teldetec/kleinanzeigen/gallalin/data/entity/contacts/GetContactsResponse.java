/*
 * Wraps the parsed contact-list reply. The contacts sit at
 * serviceResult.getContactsResult.contactsResultItems, and any level stays null if its key is
 * absent.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains the data contained in a GetContactsResponse JSON object.*/
public class GetContactsResponse extends AbstractJsonApiResponse {

    @Expose @SerializedName("ServiceResult")
    public GetContactsServiceResultEntity serviceResult;

    /**
     * Gives the base class the parsed service result to check.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
