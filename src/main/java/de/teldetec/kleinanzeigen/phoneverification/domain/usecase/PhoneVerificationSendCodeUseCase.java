/*
 * Requests a verification code for a phone number by calling the web API, adding the server
 * hostname to the caller's arguments. A response that is not valid, or lacks an OK result code,
 * becomes an ExtendedApiException error. Subscribers therefore see only successful responses in
 * onNext and handle every rejection in onError.
 */
package de.teldetec.kleinanzeigen.phoneverification.domain.usecase;

import androidx.annotation.NonNull;

import de.teldetec.kleinanzeigen.ServerConfiguration;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.BasicResponse;

import javax.inject.Inject;

import rx.Observable;

public class PhoneVerificationSendCodeUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public PhoneVerificationSendCodeUseCase(TeldetecJsonApi api) {
        this.api = api;
    }

    public Observable<BasicResponse> phoneVerificationSendCode(@NonNull String countryCode, @NonNull String phoneNumber,
                                                               @NonNull String via, @NonNull String ip,
                                                               @NonNull String authEmail, @NonNull String authToken) {
        // Here via is the third argument, right after the phone number; the verify-code call takes
        // it last.
        return api.phoneVerificationSendCode(countryCode, phoneNumber, via, ip, authEmail, authToken,
                ServerConfiguration.HOSTNAME)
                .flatMap(basicResponse -> {
                    if (!basicResponse.isValid() || !basicResponse.isResultCodeOk()) {
                        return Observable.error(new ExtendedApiException(basicResponse, true));
                    }
                    return Observable.just(basicResponse);
                });
    }

}
