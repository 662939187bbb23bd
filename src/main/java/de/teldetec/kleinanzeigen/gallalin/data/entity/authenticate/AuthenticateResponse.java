/*
 * Wraps the parsed authentication reply and lets callers check that the fields a login needs are
 * present.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class AuthenticateResponse extends AbstractJsonApiResponse {

    /**
     * The two result codes have different types, a string and a long, so each must be compared
     * against a matching value.
     */
    public static final String RESULT_CODE_USER_MESSAGE = "10";
    public static final long RESULT_CODE_ACCOUNT_LOCKED = 211L;

    @Expose @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * True only when the nested result and all three of customer number, security key and element
     * id are present. First name, last name and the password-change flag may still be null.
     */
    public boolean isDataValid() {
        return serviceResult.authenticateResult != null &&
            serviceResult.authenticateResult.cusNo != null &&
            serviceResult.authenticateResult.securityKey != null &&
            serviceResult.authenticateResult.elmId != null;
    }
}
