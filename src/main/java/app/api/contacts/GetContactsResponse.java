/*
 * Outer envelope of the contacts reply; getResult returns the "ServiceResult" body, whose
 * getContactsResult field holds the contact list.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class GetContactsResponse extends ApiResult {
    @Expose
    @SerializedName("ServiceResult")
    public GetContactsBody serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
