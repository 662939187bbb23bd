/*
 * Top-level Gson mapping for a delete-conversation call. It adds a strict validity check and a
 * separate test for the partial-failure result code to the base-class checks, both based on the
 * nested service info.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class DeleteConversationResponse extends AbstractJsonApiResponse {

    /**
     * Result code compared against serviceInfo.resultCode in hasPartlyFailed.
     */
    public static final int RESULT_CODE_PARTLY_FAILED = 10202;

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;


    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }


    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }


    /**
     * serviceResult.serviceInfo.resultCode is read only when hasServiceInfo() returns true,
     * through short-circuit evaluation. Example: resultCode 10202 gives true, any other code gives
     * false.
     */
    public boolean hasPartlyFailed() {
        return hasServiceInfo() && serviceResult.serviceInfo.resultCode == RESULT_CODE_PARTLY_FAILED;
    }


    public DeleteConversationResponse() {
    }


    public DeleteConversationResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

}
