/*
 * Holds the single ContactItem sent back under "SaveContactResultItem" after a save.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SaveContactResult {
    @Expose
    @SerializedName("SaveContactResultItem")
    public ContactItem saveContactResultItem;
}
