/*
 * Maps the JSON reply to an observe-ad request, placing the "ServiceResult" object into
 * serviceResult and returning it through the getServiceResult hook that AbstractJsonApiResponse
 * declares.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

/**
 * Response of a request to observe an ad
 */
public class ObserveAdResponse extends AbstractJsonApiResponse {

	@Expose
	@SerializedName ("ServiceResult")
	public ObserveAdServiceResultEntity serviceResult;

	@Override
	protected AbstractServiceResultEntity getServiceResult() {
		return serviceResult;
	}

}
