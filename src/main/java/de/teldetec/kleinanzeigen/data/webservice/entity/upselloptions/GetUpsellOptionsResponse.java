/*
 * Top-level response for the upsell-options call: Gson fills serviceResult from the
 * "ServiceResult" key, and the base class reaches that object through getServiceResult.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class GetUpsellOptionsResponse extends AbstractJsonApiResponse {

	@Expose
	@SerializedName("ServiceResult")
	public ServiceResultEntity serviceResult;

	public GetUpsellOptionsResponse() {
	}

	public GetUpsellOptionsResponse(ServiceResultEntity serviceResult) {
		super();

		this.serviceResult = serviceResult;
	}

	@Override
	protected AbstractServiceResultEntity getServiceResult() {
		return serviceResult;
	}

	/**
	 * Accepted only when the base check passes and the result code is either OK or a user message,
	 * so a user-message response still counts as valid.
	 */
	@Override
	public boolean isValid() {
		return super.isValid() && (isResultCodeOk() || isResultCodeUserMessage());
	}
}
