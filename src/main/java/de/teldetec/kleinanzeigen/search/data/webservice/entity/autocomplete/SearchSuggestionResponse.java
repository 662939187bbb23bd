package de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Service response entity for requesting auto completed suggestions on a given search input by a user.
 * <p>
 * It resolves to a service response entity above {@link AbstractJsonApiResponse} and is holding a {@link ServiceResultEntity}.
 */
public class SearchSuggestionResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public SearchSuggestionResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    /**
     * Empty constructor lets Gson create the object before it fills serviceResult from the
     * "ServiceResult" key.
     */
    public SearchSuggestionResponse() {
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        // Hands the parsed result to the base class. This is null if the key was absent from the
        // JSON.
        return serviceResult;
    }
}
