/*
 * Asks TeldetecJsonApi to send a password for an email address and maps the reply through
 * SendPasswordTransformer. Only a reply that is valid and carries an OK result code becomes a
 * value. Any other reply ends the stream with an ExtendedApiException.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.SendPasswordResponse;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class SendPasswordUseCase {

	private SendPasswordTransformer transformer;
	private final TeldetecJsonApi api;

	@Inject
	public SendPasswordUseCase(SendPasswordTransformer transformer, TeldetecJsonApi api) {
		this.transformer = transformer;
		this.api = api;
	}

	public Observable<BaseAuthenticateResultModel> gallaLinSendPassword(final String email) {
		// defer makes the request happen at subscription, once per subscriber, not when this
		// method is called.
		return Observable.defer(new Func0<Observable<BaseAuthenticateResultModel>>() {
			@Override
			public Observable<BaseAuthenticateResultModel> call() {
				return api.gallaLinSendPassword(email).
						flatMap(new Func1<SendPasswordResponse, Observable<BaseAuthenticateResultModel>>() {
							@Override
							public Observable<BaseAuthenticateResultModel> call(SendPasswordResponse entity) {
								// The exception's flag is !isValid: true for an invalid reply, and
								// false for a valid reply with a failing result code.
								if (entity.isValid() && entity.isResultCodeOk())
									return Observable.just(transformer.transform(entity));
								else
									return Observable.error(new ExtendedApiException(entity, !entity.isValid()));
							}
						});
			}
		});
	}
}
