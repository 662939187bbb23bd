package de.teldetec.kleinanzeigen.domain.accountinfo;

import de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo.AccountInfoResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;

import javax.inject.Inject;

/**
 * Transformer for the Credit informations.
 */
public class AccountInfoTransformer {

	@Inject
    public AccountInfoTransformer() { }

	/**
	 * @param response              Mapped JSON object.
	 * @return                      AccountInfoResultModel
	 *                              Contains the relevant information from the response.
	 */
	public AccountInfoResultModel transform(AccountInfoResponse response) {
		AccountInfoResultModel model = new AccountInfoResultModel();

		// A null response yields a model with default field values. A non-null one must have
		// serviceResult and accountInfo set, or this throws a NullPointerException.
		if (response != null) {
			model.setCreditsUser(response.serviceResult.accountInfo.isCreditsUser);
			model.setCreditLabel(response.serviceResult.accountInfo.creditLabel);
		}
		return model;
	}
}
