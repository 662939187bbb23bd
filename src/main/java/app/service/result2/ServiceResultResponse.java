/*
 * Gson response wrapper for a plain ServiceResult; getResult returns that body, or null when the
 * key is absent.
 */
package app.service.result2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class ServiceResultResponse extends ApiResult {
	@Expose
	@SerializedName("ServiceResult")
	public ServiceResultBody serviceResult;

	@Override
	public final ResultBody getResult() {
		return serviceResult;
	}
}
