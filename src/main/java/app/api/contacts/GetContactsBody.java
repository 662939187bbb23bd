/*
 * Inner body of the contacts reply, holding the "GetContactsResult" object with the contact list.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class GetContactsBody extends ResultBody {
    @Expose
    @SerializedName("GetContactsResult")
    public GetContactsResult getContactsResult;
}
