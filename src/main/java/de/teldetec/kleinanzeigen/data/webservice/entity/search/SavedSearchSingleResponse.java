/*
 * Response body for fetching one saved search, whose criteria arrive under "ServiceResult" and
 * then "RemSearchResultSet".
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class SavedSearchSingleResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public SavedSearchSingleServiceResultEntity serviceResult;

    public SavedSearchSingleResponse() {
    }

    public SavedSearchSingleResponse(SavedSearchSingleServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected SavedSearchSingleServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Adds to the inherited check that both nested objects exist. The null test on serviceResult
     * runs first, so reading savedSearch cannot throw. A body without "RemSearchResultSet"
     * therefore counts as invalid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && !(serviceResult == null || serviceResult.savedSearch == null);
    }
}
