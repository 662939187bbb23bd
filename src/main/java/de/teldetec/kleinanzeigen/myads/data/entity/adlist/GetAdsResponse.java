/*
 * Gson-mapped response of the ad list call, whose ServiceResult wraps the AdResultSetEntity; the
 * base class reads it through getServiceResult.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetAdsResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public GetAdsResponse() {
        //used by gson
    }

    public GetAdsResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }
}
