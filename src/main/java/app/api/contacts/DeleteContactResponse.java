/*
 * Gson envelope for the delete-contact reply: the "ServiceResult" object becomes serviceResult,
 * and getResult hands it back as the generic ResultBody.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class DeleteContactResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public DeleteContactResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
