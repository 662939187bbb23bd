/*
 * Changes a user's password through TeldetecJsonApi and turns the reply into a
 * BaseAuthenticateResultModel using ChangePasswordTransformer. A reply counts as success only when
 * it is valid and its result code is OK. Any other reply ends the stream with an
 * ExtendedApiException.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.ChangePasswordResponse;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class ChangePasswordUseCase {

	private ChangePasswordTransformer transformer;
	private final TeldetecJsonApi api;

	@Inject
	public ChangePasswordUseCase(ChangePasswordTransformer transformer, TeldetecJsonApi api) {
		this.transformer = transformer;
		this.api = api;
	}

	/**
	 * All four arguments are passed unchanged and in the same order to the API call, which starts
	 * only on subscription.
	 */
	public Observable<BaseAuthenticateResultModel> gallaLinChangePassword(final String email, final String currentPassword, final String newPassword, final String userId) {
		return Observable.defer(new Func0<Observable<BaseAuthenticateResultModel>>() {
			@Override
			public Observable<BaseAuthenticateResultModel> call() {
				return api.gallaLinChangePassword(email,
						currentPassword,
						newPassword, userId).
						flatMap(new Func1<ChangePasswordResponse, Observable<BaseAuthenticateResultModel>>() {
							@Override
							public Observable<BaseAuthenticateResultModel> call(ChangePasswordResponse entity) {
								// The second argument to ExtendedApiException is true only for an
								// invalid reply. A valid reply with a failing result code is
								// therefore flagged false.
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
