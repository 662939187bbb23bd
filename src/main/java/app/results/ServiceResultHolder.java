/*
 * Gson-mapped API response: the ServiceResult JSON field is parsed into serviceResult and returned
 * through getResult.
 */
package app.results;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;


public final class ServiceResultHolder extends ApiResult {

    /**
     * The field stays null when the JSON has no ServiceResult key, and getResult then returns
     * null.
     */
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ResultBody getResult() {
        return this.serviceResult;
    }


}
