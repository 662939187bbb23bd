package app.model.registration;

import qa.a_2;

/**
 * Outcome of saving a registration. When unset, the fields default to 0 and false.
 */
public final class SaveRegistrationResult {

    @a_2
    public int elmid;
    @a_2
    public boolean success;

}
