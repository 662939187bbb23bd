/*
 * Top-level Gson response for an auto-push action. It wraps the ServiceResult holding the action's
 * outcome and exposes that result to the base class for validation.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopushaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class AutoPushActionResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public AutoPushActionResponse() {
    }

    public AutoPushActionResponse(final ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Stricter than the options response: only an OK result code makes it valid, and a
     * user-message code does not.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }

}
