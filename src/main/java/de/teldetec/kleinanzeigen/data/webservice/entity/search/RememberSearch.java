/*
 * Gson target for one saved-search identifier; the initializer keeps searchId non-null when the
 * "searchID" key is absent.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RememberSearch {

    @SerializedName("searchID")
    @Expose
    public String searchId = "";
}
