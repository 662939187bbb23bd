/*
 * Registration outcome; both fields are primitives, so missing keys read as 0 and false.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.registration;

import com.google.gson.annotations.Expose;

public class SaveRegistrationResultEntity {

    @Expose
    public int elmid;

    @Expose
    public boolean success;

}
