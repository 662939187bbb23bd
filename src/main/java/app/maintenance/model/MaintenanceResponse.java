package app.maintenance.model;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

public final class MaintenanceResponse extends ApiResult {
	@a_2
	@c_2("ServiceResult")
	public MaintenanceResult serviceResult;

	@Override
	public final ResultBody getResult() {
		return serviceResult;
	}
}
