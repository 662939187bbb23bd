/*
 * Sends an ad recommendation through the JSON web service's mail call, using the fixed action
 * "recommendad". The response is turned into a bare completion signal: a valid response completes
 * with no items, and an invalid one fails with an ApiException that carries the response.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.sendmail.presentation.MailParameter;

import javax.inject.Inject;

import rx.Observable;

public class RecommendAdUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public RecommendAdUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<Void> recommendAd(MailParameter parameter, String recipient) {
        // The null arguments are the mail call's optional fields, which this action leaves unset.
        // The test flag goes out as an int: true becomes 1, false becomes 0.
        return webService.sendMail(parameter.getValidate(),
                parameter.getAdNumber(),
                parameter.getMailFrom(),
                recipient,
                parameter.getMessage(),
                "recommendad",
                null,
                null,
                null,
                null,
                parameter.isTest() ? 1 : 0,
                null).flatMap(sendMailResponse -> {
            if (sendMailResponse.isValid()) {
                return Observable.empty();
            } else {
                return Observable.error(new ApiException(sendMailResponse));
            }
        });
    }
}
