package app.model.registration;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Envelope whose getResult() hands back the inner body, which is null if never set.
 */
public final class RegistrationServiceResult extends ApiResult {

    @a_2
    @c_2(value="ServiceResult")
    public RegistrationResponse serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }

}
