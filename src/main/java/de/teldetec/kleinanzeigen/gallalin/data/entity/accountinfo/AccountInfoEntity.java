package de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo;

import com.google.gson.annotations.Expose;

/** This entity contains all data that is contained in the AccountInfo JSON object.*/
public class AccountInfoEntity {

    /**
     * Primitive, so it stays false when the JSON omits the key.
     */
    @Expose
    public boolean isCreditsUser;

    @Expose
    public String creditLabel;
}
