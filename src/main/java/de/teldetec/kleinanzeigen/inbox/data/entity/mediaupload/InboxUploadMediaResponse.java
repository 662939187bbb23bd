/*
 * Holds the parsed JSON reply to an inbox media upload. It wraps a ServiceResult object, and the
 * base response class reads that object through getServiceResult. hasUploadData tells callers
 * whether at least one uploaded medium came back.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class InboxUploadMediaResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    /**
     * Hands the base class the mediaupload result entity, which is null when the JSON had no
     * ServiceResult.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    public InboxUploadMediaResponse() {
    }

    public boolean hasUploadData() {
        // Walks from the service result down to the media list, so a missing level or an empty
        // list gives false rather than a NullPointerException; one medium is enough for true.
        return serviceResult != null &&
            serviceResult.inboxUploadMediaResultSet != null &&
            serviceResult.inboxUploadMediaResultSet.mediaList != null &&
            !serviceResult.inboxUploadMediaResultSet.mediaList.isEmpty();
    }

    public InboxUploadMediaResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }
}
