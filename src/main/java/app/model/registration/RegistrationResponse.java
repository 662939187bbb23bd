/*
 * ResultBody for a registration save call. The SaveRegistrationResult key maps to the outcome,
 * which holds the success flag and the element id.
 */
package app.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class RegistrationResponse extends ResultBody {

    @Expose
    @SerializedName(value="SaveRegistrationResult")
    public SaveRegistrationResult saveRegistrationResult;

}
