/*
 * Sends a contact message to an ad's advertiser through the JSON web service and turns the
 * service's reply into a completion-only signal. The parameter object's fields and the tracking
 * code are mapped onto the positional arguments of sendMail. The reply stream is then reduced so
 * that callers see either plain completion or an ApiException.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.sendmail.data.entity.SendMailResponse;
import de.teldetec.kleinanzeigen.sendmail.presentation.ContactAdvertiserParameter;

import javax.inject.Inject;

import rx.Observable;

public class ContactAdvertiserUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public ContactAdvertiserUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    /**
     * Calls sendMail right away, when this method runs, rather than on subscription. The null
     * argument slots and the fixed action string are passed as they stand. isTest becomes 1 when
     * true and 0 when false.
     */
    public Observable<Void> contactAdvertiser(ContactAdvertiserParameter contactAdvertiserParameter, String trackingCode) {
        Observable<SendMailResponse> observable = webService.sendMail(contactAdvertiserParameter.getValidate(),
                contactAdvertiserParameter.getAdNumber(),
                contactAdvertiserParameter.getMailFrom(),
                null,
                contactAdvertiserParameter.getMessage(),
                "answerad",
                null, null,
                contactAdvertiserParameter.getName(),
                contactAdvertiserParameter.getPrice(),
                contactAdvertiserParameter.isTest() ? 1 : 0,
                trackingCode);

        // A valid response emits nothing and just completes, so subscribers only get onCompleted.
        // An invalid response ends the stream with an ApiException that carries the response.
        return observable.flatMap(response -> {
            if (response.isValid()) {
                return Observable.empty();
            } else {
                return Observable.error(new ApiException(response));
            }
        });
    }
}
