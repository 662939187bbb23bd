package app.autopush.model;

import api.result.ResultBody;

/**
 * Wraps the credit status exposed by AutoPushResponse.getResult().
 */
public final class AutoPushCreditResult extends ResultBody {
    @qa.a_2
    @qa.c_2("CreditInfo")
    public AutoPushStatus creditInfo;
}
