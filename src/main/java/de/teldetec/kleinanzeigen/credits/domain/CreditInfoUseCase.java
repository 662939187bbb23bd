/*
 * Fetches credit info for a session and ad through TeldetecJsonApi, and emits either the
 * transformed CreditInfoModel or an ApiException when the response fails validation.
 */
package de.teldetec.kleinanzeigen.credits.domain;

import de.teldetec.kleinanzeigen.credits.presentation.model.CreditInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class CreditInfoUseCase {

	private CreditInfoTransformer transformer;
	private final TeldetecJsonApi api;

	@Inject
	public CreditInfoUseCase(CreditInfoTransformer transformer, TeldetecJsonApi api) {
		this.transformer = transformer;
		this.api = api;
	}

	/**
	 * Defer postpones the API call until subscription, and each new subscription makes a fresh
	 * request. A response that fails isValid() becomes an onError carrying an ApiException built
	 * from that response.
	 */
	public Observable<CreditInfoModel> getCreditInfo(String sessionId, String adId) {
		return Observable.defer(() -> api.creditInfo(sessionId, adId)
			.flatMap(creditInfoResponse -> {
				if (creditInfoResponse.isValid()) {
					return Observable.just(transformer.transform(creditInfoResponse));
				} else {
					return Observable.error(new ApiException(creditInfoResponse));
				}
			}));
	}
}
