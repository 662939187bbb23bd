/*
 * Maps a change-password response to a BaseAuthenticateResultModel that carries the user message
 * and the success flag.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.ChangePasswordResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import javax.inject.Inject;

public class ChangePasswordTransformer {

	@Inject
	public ChangePasswordTransformer() {
	}

	/**
	 * A null response yields a model with no fields set. Otherwise the success flag is read from
	 * serviceResult.changePasswordResult.
	 */
	public BaseAuthenticateResultModel transform(ChangePasswordResponse changePasswordResponse) {
		BaseAuthenticateResultModel updatePasswordModel = new BaseAuthenticateResultModel();
		if (changePasswordResponse != null){
			updatePasswordModel.setUserMessage(changePasswordResponse.getUserMessage());
			updatePasswordModel.setSuccess(changePasswordResponse.serviceResult.changePasswordResult.success);
		}

		return  updatePasswordModel;
	}
}
