/*
 * Reports an ad through the same sendMail endpoint used for contacting advertisers, with its own
 * fixed action string and the report subject. The request is built lazily, and the service reply
 * is reduced to either completion or an ExtendedApiException.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.sendmail.presentation.ReportAdParameter;

import javax.inject.Inject;

import rx.Observable;

/**
 * Reports an ad.
 */
public class ReportAdUseCase {

    private final TeldetecJsonApi api;

    /**
     * Package-private, so code outside this package gets instances through injection or the
     * factory's newInstance.
     */
    @Inject
    ReportAdUseCase(TeldetecJsonApi api) {
        this.api = api;
    }

    public Observable<Void> reportAd(ReportAdParameter parameter) {
        // Observable.defer holds back the sendMail call until subscription, so each subscribe
        // issues a fresh request and calling reportAd alone sends nothing.
        return Observable.defer(() -> api.sendMail(
                parameter.getValidate(),
                parameter.getAdNumber(),
                parameter.getMailFrom(),
                null,
                parameter.getMessage(),
                "reportbadad", parameter.getSubject(), null, null, null, parameter.isTest() ? 1 : 0, null)
                .flatMap(response -> {
                    // Fails when the response is invalid or its result code is not OK, and the
                    // flag passed is true only in the invalid case. Example: a valid response with
                    // a failing result code yields the exception with false.
                    if (!response.isValid() || !response.isResultCodeOk()) {
                        return Observable.error(new ExtendedApiException(response, !response.isValid()));
                    } else {
                        return Observable.empty();
                    }
                }));
    }

}
