/*
 * Response wrapper whose only content is the "ServiceResult" object, which has no payload. Its
 * validity depends entirely on the inherited checks plus the result code, so callers learn success
 * or failure and nothing more.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.blockconversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class InboxBlockConversationResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public InboxBlockConversationResponse() { }

    public InboxBlockConversationResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        // Gives the base class the parsed result to inspect.
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // Both the inherited checks and an OK result code must hold.
        return super.isValid() && isResultCodeOk();
    }
}
