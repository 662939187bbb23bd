/*
 * Response body for registering a user with messaging. Gson binds the top-level "ServiceResult"
 * object into the messaging ServiceResultEntity, and getServiceResult hands that object to the
 * base class.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class MessagingRegisterUserResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
