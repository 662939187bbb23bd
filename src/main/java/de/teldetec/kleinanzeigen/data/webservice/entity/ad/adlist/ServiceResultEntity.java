/*
 * Carries the AdResultSet of an ad-list reply, mapped from the JSON key "AdResultSet", and left
 * null when that key is missing.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResultSet;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("AdResultSet")
    public AdResultSet adResultSet;

}
