/*
 * Gson-mapped reply to the ad-number request, whose ServiceResult carries an AdInfoSet with the ad
 * number. Validity needs the base check plus an OK result code.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.adnumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Entity mapping the Json object of the getAdNumber Response of the REST API.
 */
public class GetAdNumberResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    /**
     * Gson can build instances through this no-argument constructor. The other constructor builds
     * a response from a ready result entity without parsing JSON.
     */
    public GetAdNumberResponse () { }

    public GetAdNumberResponse (ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult () {
        return serviceResult;
    }

    @Override
    public boolean isValid () {
        // Unlike the insert, customer-info and facebook responses, a user-message result code
        // makes this response invalid.
        return super.isValid() && isResultCodeOk();
    }

}
