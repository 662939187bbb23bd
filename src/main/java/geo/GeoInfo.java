/*
 * Gson model for one geographic entry: a city, suburb, state and zip code with their ids, and a
 * position given both as decimal latitude and longitude and as degree strings. @SerializedName
 * maps the lowercase JSON keys onto the camel-case fields, and @Expose lets each field take part
 * when Gson is set to require that annotation. All fields are boxed types, so a key missing from
 * the JSON leaves its field null.
 */
package geo;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoInfo extends ResultBody {

    @Expose
    @SerializedName(value = "cityid")
    public Integer cityId;

    @Expose
    @SerializedName(value = "cityname")
    public String cityName;

    @Expose
    public String country;

    @Expose
    @SerializedName(value = "latdecimal")
    public Double latDecimal;

    @Expose
    @SerializedName(value = "latdegree")
    public String latDegree;

    @Expose
    @SerializedName(value = "londecimal")
    public Double lonDecimal;

    @Expose
    @SerializedName(value = "londegree")
    public String lonDegree;

    @Expose
    public Integer position;

    @Expose
    public String state;

    @Expose
    @SerializedName(value = "stateid")
    public String stateId;

    @Expose
    @SerializedName(value = "suburb")
    public String subUrb;

    @Expose
    @SerializedName(value = "suburbid")
    public Integer subUrbId;

    /**
     * vtlat and vtlong are read as whole numbers, unlike the Double latitude and longitude above.
     */
    @Expose
    @SerializedName(value = "vtlat")
    public Integer vtLat;

    @Expose
    @SerializedName(value = "vtlong")
    public Integer vtLong;

    @Expose
    @SerializedName(value = "zipcode")
    public String zipCode;

    @Expose
    @SerializedName(value = "zipcodeid")
    public Integer zipCodeId;
}
