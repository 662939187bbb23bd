package account;

import api.result.ResultBody;

public final class AuthenticateServiceResult extends ResultBody{

    /**
     * Null when not set; isAuthenticated returns false in that case.
     */
    @qa.a_2
    @qa.c_2("AuthenticateResult")
    public AuthenticateResult authenticateResult;
}
