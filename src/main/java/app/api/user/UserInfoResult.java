/*
 * ResultBody of the user reply, holding the "CustInfoForInsert" object as a set of UserSettings
 * flags.
 */
package app.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class UserInfoResult extends ResultBody {
    @Expose
    @SerializedName("CustInfoForInsert")
    public UserSettings cusInfoForInsertResult;
}
