/*
 * Gson-mapped response for saving NPS. It exposes its ServiceResult to the base class through
 * getServiceResult, so the base validity check can use it.
 */
package de.teldetec.kleinanzeigen.myads.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert.ServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class SaveNpsResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public SaveNpsResponse() {
        //used by Gson internally
    }

    public SaveNpsResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        return super.isValid()
                && (isResultCodeOk() || isResultCodeUserMessage());
    }
}
