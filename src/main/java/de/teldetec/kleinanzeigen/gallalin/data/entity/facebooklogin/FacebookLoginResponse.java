/*
 * Top-level reply to a Facebook login, carrying the ServiceResult object. It counts as valid only
 * when the base checks pass, the result code is ok, and the login result holds a customer number,
 * a security key and an elmId.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class FacebookLoginResponse extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        // The && chain stops at the first false, so loginResult is tested for null before any of
        // its fields is read.
        return super.isValid() && isResultCodeOk() && serviceResult.loginResult != null
                && serviceResult.loginResult.cusNo != null && serviceResult.loginResult.securityKey != null
                && serviceResult.loginResult.elmId != null;
    }

}
