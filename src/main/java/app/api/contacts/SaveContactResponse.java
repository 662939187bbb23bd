/*
 * Outer envelope of the save-contact reply; getResult returns the "ServiceResult" body, whose
 * saveContactResult holds the stored ContactItem.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class SaveContactResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public SaveContactBody serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
