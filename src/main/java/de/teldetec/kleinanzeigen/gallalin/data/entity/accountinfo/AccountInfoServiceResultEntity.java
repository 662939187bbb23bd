package de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/** This entity contains all data that is contained in the ServiceResult JSON object.*/
public class AccountInfoServiceResultEntity extends AbstractServiceResultEntity {

    /**
     * Null when the "AccountInfo" key is absent, so readers must check it before using its fields.
     */
    @Expose @SerializedName("AccountInfo")
    public AccountInfoEntity accountInfo;
}
