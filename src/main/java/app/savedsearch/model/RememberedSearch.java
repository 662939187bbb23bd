/*
 * Gson model of one remembered search, holding the id read from the "searchID" member as text.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RememberedSearch {
    @Expose
    @SerializedName("searchID")
    public String searchId = "";
}
