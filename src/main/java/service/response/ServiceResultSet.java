package service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class ServiceResultSet extends ResultBody {

    /**
     * Holds the paging counts and ad list; null if "AdResultSet" is absent.
     */
    @Expose @SerializedName("AdResultSet")
    public AdListResponse adResultSet;

    public ServiceResultSet() {
    }
}
