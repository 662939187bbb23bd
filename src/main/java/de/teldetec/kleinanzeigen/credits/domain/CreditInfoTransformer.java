/*
 * Turns a credit-info response into the model the screen uses, copying only the auto-push credit
 * and state; colour and frequency list are dropped.
 */
package de.teldetec.kleinanzeigen.credits.domain;

import de.teldetec.kleinanzeigen.credits.data.entity.CreditInfoEntity;
import de.teldetec.kleinanzeigen.credits.data.entity.CreditInfoResponse;
import de.teldetec.kleinanzeigen.credits.presentation.model.CreditInfoModel;

import javax.inject.Inject;

public class CreditInfoTransformer {

	@Inject
	public CreditInfoTransformer() {}

	/**
	 * Expects serviceResult and creditInfo to be non-null, which CreditInfoResponse.isValid()
	 * checks before CreditInfoUseCase calls this.
	 */
	public CreditInfoModel transform(CreditInfoResponse entity) {
		CreditInfoModel credits = new CreditInfoModel();
		CreditInfoEntity creditsEntity = entity.serviceResult.creditInfo;
		credits.setAutoPushCredit(creditsEntity.autoPushCredit);
		credits.setAutoPushState(creditsEntity.autoPushState);
		return credits;
	}
}
