/*
 * Gson model for one page of geo results: the entries under the JSON key "GeoInfo", the query time
 * as text and the total hit count.
 */
package geo;

import api.result.ResultBody;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoListing extends ResultBody {

    @Expose
    @SerializedName(value = "GeoInfo")
    public List<GeoInfo> geoInfoEntities;

    @Expose
    @SerializedName(value = "querytime")
    public String queryTime;

    @Expose
    @SerializedName(value = "totalhits")
    public Integer totalHits;
}
