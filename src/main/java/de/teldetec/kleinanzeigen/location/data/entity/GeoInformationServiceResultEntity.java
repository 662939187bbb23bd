/*
 * Middle level of the geo reply. It carries the GeoListing object between the response and the
 * list of geo entries.
 */
package de.teldetec.kleinanzeigen.location.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Service result of response of geo information rest api
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class GeoInformationServiceResultEntity extends AbstractServiceResultEntity
{
    @Expose
    @SerializedName("GeoListing")
    public GeoListingEntity geoListing;
}
