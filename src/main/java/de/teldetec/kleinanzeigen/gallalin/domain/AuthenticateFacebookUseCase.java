/*
 * Signs a user in with Facebook data. The web service reply is passed on only when it is valid and
 * its result code is ok; otherwise the stream fails with an ApiException wrapping the reply.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin.FacebookLoginResponse;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class AuthenticateFacebookUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public AuthenticateFacebookUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<FacebookLoginResponse> authenticate(String facebookId, String facebookAccessToken, String email, String firstName, String lastName) {
        return webService.facebookLogin(facebookId, facebookAccessToken, email, firstName, lastName).flatMap(facebookLoginResponse -> {
            // isValid also requires the login result to hold a customer number, security key and
            // elmId, so subscribers can read those without null checks.
            return facebookLoginResponse.isValid() && facebookLoginResponse.isResultCodeOk() ?
                    Observable.just(facebookLoginResponse) :
                    Observable.error(new ApiException(facebookLoginResponse));
        });
    }

}
