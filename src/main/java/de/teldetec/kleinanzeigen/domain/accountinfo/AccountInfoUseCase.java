package de.teldetec.kleinanzeigen.domain.accountinfo;

import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;

import javax.inject.Inject;

import rx.Observable;

/**
 * UseCase for the Credit part of the application.
 */
public class AccountInfoUseCase {

	private AccountInfoTransformer transformer;
	private final TeldetecJsonApi api;

	@Inject
    public AccountInfoUseCase(AccountInfoTransformer transformer, TeldetecJsonApi api) {
		this.transformer = transformer;
		this.api = api;
    }

    /**
     * Will filter valid responses.
     *
     * @param od    OD
     * @param sid   SID
     * @return      {@link Observable} holding the next {@link AccountInfoResultModel}
     */
	public Observable<AccountInfoResultModel> gallaLinAccountInfo(String od, String sid) {
        // defer makes the API call once per subscription, not when this method is called.
        return Observable.defer(() -> api.gallaLinAccountInfoAsync(od, sid)
                .flatMap(result -> {
                    // The response must be both valid and carry an OK result code before it is
                    // transformed.
                    if (result.isValid() && result.isResultCodeOk()) {
                        return Observable.just(transformer.transform(result));
                    } else {
                        // The flag is true for an invalid response and false for a valid one with
                        // a non-OK result code.
                        return Observable.error(new ExtendedApiException(result, !result.isValid()));
                    }
                }));
    }
}
