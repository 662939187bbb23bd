/*
 * Signs a user in with email, password and device id. The web service reply is passed on only when
 * its result code is ok; otherwise the stream ends with an ExtendedApiException wrapping the
 * reply.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class AuthenticateEmailUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public AuthenticateEmailUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<AuthenticateResponse> authenticate(String email, String password, String deviceId) {
        // flatMap turns a bad reply into a stream error, so subscribers get it in onError instead
        // of onNext.
        return webService.gallaLinAuthenticate(email, password, deviceId).flatMap(authenticateResponse -> {
            return authenticateResponse.isResultCodeOk() ?
                    Observable.just(authenticateResponse) :
                    Observable.error(new ExtendedApiException(authenticateResponse, false));
        });
    }

}
