/*
 * Holds the list of geo entries together with the reported query time and hit count.
 * GeoInformationTransformer reads only the list.
 */
package de.teldetec.kleinanzeigen.location.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

import java.util.List;

/**
 * GeoListing of response of geo information
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GeoListingEntity extends AbstractServiceResultEntity
{
    // May be null when the JSON has no GeoInfo key. The transformer then returns an empty model.
    @Expose
    @SerializedName("GeoInfo")
    public List<GeoInformationItemEntity> geoInfoEntities;
    @Expose
    @SerializedName("querytime")
    public String queryTime;
    @Expose
    @SerializedName("totalhits")
    public Integer totalHits;
}
