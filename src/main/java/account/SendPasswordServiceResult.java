package account;

import api.result.ResultBody;

public final class SendPasswordServiceResult extends ResultBody {

    /**
     * Null when not set; otherwise read its success flag, false by default.
     */
    @qa.a_2
    @qa.c_2("SendPasswordResult")
    public SuccessResult sendPasswordResult;
}
