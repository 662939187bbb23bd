/*
 * Wraps the parsed account-info reply so the shared response base class can reach its service
 * result.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class AccountInfoResponse extends AbstractJsonApiResponse {

    public AccountInfoResponse() {
    }

    /**
     * Builds a response straight from an existing service result, without JSON parsing.
     */
    public AccountInfoResponse(AccountInfoServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Expose @SerializedName("ServiceResult")
    public AccountInfoServiceResultEntity serviceResult;

    /**
     * Returns the narrower account-info type in place of the base class's declared type.
     */
    @Override
    protected AccountInfoServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
