package app.api.user;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Result body carrying the user settings under "CustInfoForInsert".
 */
public final class UserInfoResult extends ResultBody {
    @a_2
    @c_2("CustInfoForInsert")
    public UserSettings cusInfoForInsertResult;
}
