package app.model.registration;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Body carrying the save outcome. saveRegistrationResult may be null.
 */
public final class RegistrationResponse extends ResultBody {

    @a_2
    @c_2(value="SaveRegistrationResult")
    public SaveRegistrationResult saveRegistrationResult;

}
