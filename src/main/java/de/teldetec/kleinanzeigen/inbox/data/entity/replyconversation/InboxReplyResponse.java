/*
 * Holds the parsed JSON reply to sending an inbox reply. Its service result carries only service
 * info, and the reply counts as valid only when isResultCodeOk also holds.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.replyconversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class InboxReplyResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public InboxReplyResponse() {
    }

    public InboxReplyResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Tightens the base check, so a reply that passes super.isValid but fails isResultCodeOk is
     * still invalid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }
}
