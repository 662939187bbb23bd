/*
 * Result body mapping a single "RemSearchResultSet" object to one saved search's parameters.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class SavedSearchResult extends ResultBody {

    @Expose
    @SerializedName("RemSearchResultSet")
    public SavedSearchParams savedSearch;
}
