/*
 * Top-level reply to a media upload: Gson reads the JSON key ServiceResult into serviceResult, and
 * getServiceResult passes that object to the base response type as its general result entity.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class MediaUploadResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public MediaUploadServiceResultEntity serviceResult;

    public MediaUploadResponse() {
    }

    public MediaUploadResponse(MediaUploadServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    /**
     * No isValid override here, so the inherited check alone decides whether an upload reply is
     * valid.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
