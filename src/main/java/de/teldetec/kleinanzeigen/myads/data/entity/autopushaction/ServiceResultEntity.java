/*
 * ServiceResult payload of the auto-push action response, adding the AutoPushActionResult object
 * to the common result fields from AbstractServiceResultEntity.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopushaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("AutoPushActionResult")
    public AutoPushActionResultEntity autoPushActionResult;
}
