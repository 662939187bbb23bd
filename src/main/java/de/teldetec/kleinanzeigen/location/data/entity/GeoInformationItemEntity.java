/*
 * Holds one geo entry from the geo information response, filled by Gson from lowercase JSON keys
 * through SerializedName. Fields without SerializedName, such as country and state, use their own
 * names as keys. GeoInformationTransformer copies only part of these fields into the item model.
 */
package de.teldetec.kleinanzeigen.location.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Item of response of geo information
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GeoInformationItemEntity extends AbstractServiceResultEntity
{
    @Expose
    @SerializedName("cityid")
    public Integer cityId;
    @Expose
    @SerializedName("cityname")
    public String cityName;
    @Expose
    public String country;
    @Expose
    public String state;
    @Expose
    @SerializedName("stateid")
    public String stateId;

    @Expose
    @SerializedName("suburb")
    public String subUrb;
    @Expose
    @SerializedName("suburbid")
    public Integer subUrbId;
    @Expose
    @SerializedName("zipcode")
    public String zipCode;
    @Expose
    @SerializedName("zipcodeid")
    public Integer zipCodeId;

    // Coordinates come as a degree string and a decimal Double. The transformer keeps only the
    // decimal values and the vtLat and vtLong integers.
    @Expose
    @SerializedName("latdegree")
    public String latDegree;
    @Expose
    @SerializedName("latdecimal")
    public Double latDecimal;
    @Expose
    @SerializedName("londegree")
    public String lonDegree;
    @Expose
    @SerializedName("londecimal")
    public Double lonDecimal;

    @Expose
    @SerializedName("vtlat")
    public Integer vtLat;
    @Expose
    @SerializedName("vtlong")
    public Integer vtLong;

    // Not read by GeoInformationTransformer.
    @Expose
    public Integer position;
}
