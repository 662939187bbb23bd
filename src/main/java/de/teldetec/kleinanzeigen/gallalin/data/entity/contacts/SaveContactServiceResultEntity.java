package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the SaveContactResponse.ServiceResult JSON object.*/
public class SaveContactServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Null when "SaveContactResult" is absent; SaveContactResponse.isValid checks this field and
     * the item inside it.
     */
    @Expose @SerializedName("SaveContactResult")
    public SaveContactResultEntity saveContactResult;
}
