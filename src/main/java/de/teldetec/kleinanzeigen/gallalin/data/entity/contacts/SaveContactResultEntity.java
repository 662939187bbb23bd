package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** This entity contains all data that is contained in the JSON object SaveContactResponse.ServiceResult.SaveContactResult */
public class SaveContactResultEntity {

    /**
     * Holds a single contact with the same shape as a GetContacts item.
     */
    @Expose @SerializedName("SaveContactResultItem")
    public ContactItemEntity saveContactResultItem;
}
