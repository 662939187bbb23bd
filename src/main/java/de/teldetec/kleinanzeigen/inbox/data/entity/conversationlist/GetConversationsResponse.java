/*
 * Top-level response for fetching conversations. Gson fills serviceResult from "ServiceResult",
 * and the base class reads it through getServiceResult to decide validity.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetConversationsResponse extends AbstractJsonApiResponse {
    
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;
    
    public GetConversationsResponse() { }

    public GetConversationsResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        // Lets the base class check the typed result through its abstract type.
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // Requires both the inherited checks and an OK result code.
        return super.isValid() && isResultCodeOk();
    }
}
