/*
 * Gson model of a save reply: the "RememberSearch" list of remembered search ids plus a searches
 * count.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RememberSearchData {
    @SerializedName("RememberSearch")
    @Expose
    public List<RememberedSearch> rememberSearch;
    @Expose
    public int searches;
}
