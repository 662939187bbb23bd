/*
 * Top-level Gson mapping for a get-conversation-id call. Its isValid requires a non-empty
 * conversation id nested in the result, and getConversationId reads that id back, so callers
 * should check validity first.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.getconversationid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class InboxGetConversationIdResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // Unlike the other responses, there is no result-code check here. serviceResult is
        // dereferenced only after super.isValid() returns true, and each nested level is tested
        // before the next. Example: an id of "" makes the response invalid.
        return super.isValid()
                && serviceResult.getConversationIdResult != null
                && serviceResult.getConversationIdResult.conversationId != null
                && !serviceResult.getConversationIdResult.conversationId.isEmpty();
    }


    /**
     * No null checks; it throws a NullPointerException when the result or serviceResult is null,
     * so call it only after isValid() returned true.
     */
    public String getConversationId() {
        return serviceResult.getConversationIdResult.conversationId;
    }


    public InboxGetConversationIdResponse() {
    }


    public InboxGetConversationIdResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }


}
