/*
 * Result body whose "RememberSearchSave" member holds the list of remembered searches and their
 * count.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class RememberSearchSaveResult extends ResultBody {
    @Expose
    @SerializedName("RememberSearchSave")
    public RememberSearchData rememberSearchSave;
}
