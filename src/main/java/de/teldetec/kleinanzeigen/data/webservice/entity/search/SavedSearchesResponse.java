/*
 * Response body for listing saved searches, reached through "ServiceResult" and then
 * "RemSearchResultSet".
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class SavedSearchesResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public SavedSearchesServiceResultEntity serviceResult;

    public SavedSearchesResponse() {
    }

    public SavedSearchesResponse(SavedSearchesServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected SavedSearchesServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Requires serviceResult and its result set to be present, checked in that order to avoid a
     * null read. The remSearches list inside is not checked, so it may still be null on a valid
     * response.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && !(serviceResult == null || serviceResult.remSearchResultSet == null);
    }
}
