/*
 * Response of the device-id request, which Gson reads into a ServiceResult that carries the id
 * string.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.authentication.deviceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class DeviceIdResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public DeviceIdResponse() {
    }

    public DeviceIdResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    public ServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * On top of the inherited checks, accepts a result code that is either OK or a user message,
     * so a reply that carries a message still counts as valid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }

    /**
     * Null when there is no ServiceResult or when the DeviceId key was missing.
     */
    public String getDeviceId() {
        return getServiceResult() != null ? serviceResult.deviceId : null;
    }
}
