/*
 * Gson response wrapper whose ServiceResult key holds a MaintenanceResult; getResult returns it as
 * the generic ResultBody, or null when the key was absent.
 */
package app.maintenance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class MaintenanceResponse extends ApiResult {
	@Expose
	@SerializedName("ServiceResult")
	public MaintenanceResult serviceResult;

	@Override
	public final ResultBody getResult() {
		return serviceResult;
	}
}
