package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** This entity contains all data that is contained in the JSON object GetContactsResponse.ServiceResult.GetContactsResult */
public class GetContactsResultEntity {

    /**
     * Null, not empty, when "GetContactsResultItem" is missing from the JSON.
     */
    @Expose @SerializedName("GetContactsResultItem")
    public List<ContactItemEntity> contactsResultItems;
}
