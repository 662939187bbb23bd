/*
 * Response body for saving a search, with Gson binding "ServiceResult" into a
 * SaveSearchServiceResultEntity.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class SaveSearchResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public SaveSearchServiceResultEntity serviceResult;

    public SaveSearchResponse() {
    }

    public SaveSearchResponse(SaveSearchServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    /**
     * Java's covariant return lets this override narrow the type, so subclass and package code can
     * read rememberSearchSave without a cast.
     */
    @Override
    protected SaveSearchServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
