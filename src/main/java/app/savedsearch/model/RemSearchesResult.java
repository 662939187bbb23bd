/*
 * Result body holding the "RemSearchResultSet" object, which carries the saved-search list and its
 * counts.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class RemSearchesResult extends ResultBody {
    @Expose
    @SerializedName("RemSearchResultSet")
    public RemSearchesData remSearchResultSet;
}
