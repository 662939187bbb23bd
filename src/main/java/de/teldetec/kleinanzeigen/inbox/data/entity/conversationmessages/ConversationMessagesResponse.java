/*
 * Top-level Gson mapping for a conversation-messages call: the "ServiceResult" object fills
 * serviceResult, and getServiceResult hands it to the base class for its checks.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ConversationMessagesResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;


    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }


    @Override
    public boolean isValid() {
        // The result code is checked only when the base check passes, because && short-circuits,
        // so both must hold for a usable response.
        return super.isValid() && isResultCodeOk();
    }


    public ConversationMessagesResponse() {
    }


    public ConversationMessagesResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

}
