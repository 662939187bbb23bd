/*
 * Outcome of saving a registration; both fields use their own names as JSON keys.
 */
package app.model.registration;

import com.google.gson.annotations.Expose;

public final class SaveRegistrationResult {

    /**
     * Primitive, so it reads as 0 when the key is absent.
     */
    @Expose
    public int elmid;
    @Expose
    public boolean success;

}
