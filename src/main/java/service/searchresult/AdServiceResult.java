package service.searchresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

import app.ads.SearchResult;

public final class AdServiceResult extends ResultBody {

    /**
     * Read from the "AdResultSet" key; stays null if the response omits it.
     */
    @Expose @SerializedName("AdResultSet")
    public SearchResult adResultSet;

    public AdServiceResult() {
    }

}
