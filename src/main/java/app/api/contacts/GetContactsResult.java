/*
 * Holds the "GetContactsResultItem" JSON array, which Gson turns into a list of ContactItem.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetContactsResult {
    @Expose
    @SerializedName("GetContactsResultItem")
    public List<ContactItem> contactsResultItems;
}
