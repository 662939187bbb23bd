package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the GetContactsResponse.ServiceResult JSON object.*/
public class GetContactsServiceResultEntity extends AbstractServiceResultEntity {

    @Expose @SerializedName("GetContactsResult")
    public GetContactsResultEntity getContactsResult;
}
