/*
 * Body of the save-contact reply, wrapping the "SaveContactResult" object that holds the saved
 * contact.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class SaveContactBody extends ResultBody {
    @Expose
    @SerializedName("SaveContactResult")
    public SaveContactResult saveContactResult;
}
