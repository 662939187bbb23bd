/*
 * Gson-mapped insert reply, read along ServiceResult, then AdResultSet, then Ad, and any of these
 * may be null if its key is missing. isValid accepts OK or user-message codes after the base
 * check.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.insert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity mapping the Json object of the InsertAd Response of the REST API.
 */
public class InsertAdResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public InsertAdResponse() { }

    /**
     * Builds a response from an already-built result entity without parsing JSON.
     */
    public InsertAdResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
    }

}
