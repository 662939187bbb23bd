/*
 * Gson-mapped reply to the facebook friend notification call. Its ServiceResult subclass adds no
 * fields, so only inherited result data is read, and isValid accepts OK or user-message codes
 * after the base check.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity that represents the facebook friend notification response.
 */
public class FacebookFriendNotificationResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public FacebookFriendNotificationResponse() {
    }

    public FacebookFriendNotificationResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // Both an OK and a user-message code return true, so callers must look at the code itself
        // to tell them apart.
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
