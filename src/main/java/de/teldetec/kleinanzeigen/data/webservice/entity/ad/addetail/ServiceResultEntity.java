/*
 * Holds the AdResult object of an ad-detail reply, read from the JSON key of that name, next to
 * whatever the shared base result carries.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad.addetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public class ServiceResultEntity extends AbstractServiceResultEntity {
    @SerializedName("AdResult")
    @Expose
    public AdResult adResult;
}
