/*
 * Maps a send-password response to a BaseAuthenticateResultModel with the user message and the
 * success flag.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.SendPasswordResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import javax.inject.Inject;

public class SendPasswordTransformer {

	@Inject
	public SendPasswordTransformer() {
	}

	/**
	 * For a null response the returned model keeps its defaults. Otherwise success comes from
	 * serviceResult.sendPasswordResult.
	 */
	public BaseAuthenticateResultModel transform(SendPasswordResponse sendPasswordResponse) {
		BaseAuthenticateResultModel sendPasswordModel = new BaseAuthenticateResultModel();
		if (sendPasswordResponse != null){
			sendPasswordModel.setUserMessage(sendPasswordResponse.getUserMessage());
			sendPasswordModel.setSuccess(sendPasswordResponse.serviceResult.sendPasswordResult.success);
		}

		return  sendPasswordModel;
	}
}
