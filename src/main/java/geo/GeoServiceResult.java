/*
 * Holds only the "GeoListing" object, so entries are reached as ServiceResult.GeoListing.GeoInfo.
 */
package geo;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoServiceResult extends ResultBody {

    @Expose
    @SerializedName(value = "GeoListing")
    public GeoListing geoListing;
}
