package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;

/** This entity contains the minimal data that is contained in all types of Authenticate result JSON object.*/
public class BaseAuthenticateResultEntity {

    /**
     * Primitive, so an absent "success" key reads as false.
     */
    @Expose
    public boolean success;
}
