/*
 * Gson model of a saved-search result set: a count, the "RemSearches" list of search parameters
 * and a total hit count.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RemSearchesData {

    @Expose
    public int count;


    @Expose
    @SerializedName("RemSearches")
    public List<SavedSearchParams> remSearches;

    @Expose
    public int totalhits;


}
