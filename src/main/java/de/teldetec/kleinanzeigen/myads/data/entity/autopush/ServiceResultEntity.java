/*
 * ServiceResult payload of the auto-push options response, adding the UpsellOptions object to the
 * common result fields inherited from AbstractServiceResultEntity.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("UpsellOptions")
    public UpsellOptionsEntity upsellOptions;
}
