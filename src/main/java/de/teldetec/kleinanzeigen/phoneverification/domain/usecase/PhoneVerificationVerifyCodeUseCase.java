/*
 * Checks a code the user entered against the server. It sends the code with the phone number,
 * client ip, login credentials, delivery channel and server hostname. A response that is invalid,
 * or whose result code is not OK, becomes an ExtendedApiException error, so rejections reach
 * subscribers through onError rather than onNext.
 */
package de.teldetec.kleinanzeigen.phoneverification.domain.usecase;

import androidx.annotation.NonNull;

import de.teldetec.kleinanzeigen.ServerConfiguration;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.BasicResponse;

import javax.inject.Inject;

import rx.Observable;

public class PhoneVerificationVerifyCodeUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public PhoneVerificationVerifyCodeUseCase(TeldetecJsonApi api) {
        this.api = api;
    }

    public Observable<BasicResponse> phoneVerificationVerifyCode(@NonNull String countryCode, @NonNull String phoneNumber,
                                                                 @NonNull String code, @NonNull String ip,
                                                                 @NonNull String authEmail, @NonNull String authToken,
                                                                 @NonNull String via) {
        // The argument order differs from the send-code call: via comes after authToken here but
        // before ip there. Copying parameters between the two use cases would send mismatched
        // fields.
        return api.phoneVerificationVerifyCode(countryCode, phoneNumber, code, ip, authEmail, authToken, via,
                ServerConfiguration.HOSTNAME)
                .flatMap(basicResponse -> {
                    if (!basicResponse.isValid() || !basicResponse.isResultCodeOk()) {
                        return Observable.error(new ExtendedApiException(basicResponse, true));
                    }
                    return Observable.just(basicResponse);
                });
    }

}
