package account;

import api.result.ResultBody;

public final class ChangePasswordServiceResult extends ResultBody {

    /**
     * Null when not set; otherwise read its success flag, false by default.
     */
    @qa.a_2
    @qa.c_2("ChangePasswordResult")
    public SuccessResult changePasswordResult;
}
