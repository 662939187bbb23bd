/*
 * Signs a user in with a single token. The reply from authenticateToken goes on only when its
 * result code is ok; otherwise the stream errors with an ExtendedApiException holding the reply.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class AuthenticateTokenUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public AuthenticateTokenUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<AuthenticateResponse> authenticate(String token) {
        // A failed code ends the stream through onError, never as a normal item.
        return webService.authenticateToken(token).flatMap(authenticateResponse -> {
            return authenticateResponse.isResultCodeOk() ?
                    Observable.just(authenticateResponse) :
                    Observable.error(new ExtendedApiException(authenticateResponse, false));
        });
    }

}
