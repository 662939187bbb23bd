/*
 * Gson model of the send-mail reply. The "ServiceResult" JSON object maps to serviceResult, which
 * the base class reads through getServiceResult. isValid requires both the base class checks and
 * isResultCodeOk.
 */
package de.teldetec.kleinanzeigen.sendmail.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class SendMailResponse
        extends AbstractJsonApiResponse {

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }
}
