/*
 * Top-level credit-info reply from the JSON API. The payload sits under the "ServiceResult" key,
 * and getServiceResult() hands it to the base class's validity and result-code checks. isValid()
 * adds the condition that a CreditInfo object is present, which the transformer later depends on.
 */
package de.teldetec.kleinanzeigen.credits.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class CreditInfoResponse extends AbstractJsonApiResponse {

	@Expose
	@SerializedName("ServiceResult")
	public CreditInfoServiceResultEntity serviceResult;

	/**
	 * Empty constructor for JSON deserialization, which fills serviceResult afterwards.
	 */
	@SuppressWarnings("unused")
	public CreditInfoResponse() {
	}

	@SuppressWarnings("unused")
	public CreditInfoResponse(CreditInfoServiceResultEntity serviceResult) {
		this.serviceResult = serviceResult;
	}

	@Override
	protected AbstractServiceResultEntity getServiceResult() {
		return serviceResult;
	}

	/**
	 * True only when the base checks pass, the result code is OK and a CreditInfo object was
	 * parsed; CreditInfoUseCase only transforms responses that pass this.
	 */
	@Override
	public boolean isValid() {
		return super.isValid()
			&& isResultCodeOk()
			&& serviceResult.creditInfo != null;
	}
}
