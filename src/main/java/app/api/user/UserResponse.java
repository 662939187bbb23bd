/*
 * Outer envelope of the user reply; getResult returns the "ServiceResult" body, whose
 * cusInfoForInsertResult carries the UserSettings.
 */
package app.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class UserResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public UserInfoResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
