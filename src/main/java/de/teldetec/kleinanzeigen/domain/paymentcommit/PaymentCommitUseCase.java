/*
 * Sends a payment commit to the JSON web service, either for an upsell or for an auto-push, and
 * emits the transformed PaymentCommitModel. Both public entry points go through one private
 * method. That method sets the unused ad identifiers to null and encodes the booleans as 1 or 0.
 * It turns an invalid response into an ApiException error and maps valid ones through the shared
 * transformer.
 */
package de.teldetec.kleinanzeigen.domain.paymentcommit;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class PaymentCommitUseCase {
    private final TeldetecJsonApi webService;
    private final PaymentCommitTransformer transformer = new PaymentCommitTransformer();

    @Inject
    public PaymentCommitUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    /**
     * An upsell identifies the ad by number and password, sends no pushed ad number and sends the
     * auto-push flag as 0.
     */
    public Observable<PaymentCommitModel> paymentCommitUpsell(String adNumber, String adPassword,
                                                              String customerId, String placeId, boolean proofRead) {
        return paymentCommit(false,
                adNumber, adPassword,
                null,
                customerId, placeId, proofRead);
    }

    /**
     * An auto-push sends only the pushed ad number, with ad number and password null and the
     * auto-push flag 1.
     */
    public Observable<PaymentCommitModel> paymentCommitAutoPush(String pushedAdNumber,
                                                                String customerId, String placeId, boolean proofRead) {
        return paymentCommit(true,
                null, null,
                pushedAdNumber,
                customerId, placeId, proofRead);
    }

    private Observable<PaymentCommitModel> paymentCommit(boolean autoPushConfig,
                                                         String adNumber, String adPassword,
                                                         String pushAdNumber,
                                                         String customerId, String placeId, boolean proofRead) {
        // The service receives integers, not booleans: autoPushConfig true gives 1, and proofRead
        // false gives 0.
        Integer autoPush = (autoPushConfig) ? 1 : 0;
        Integer proofInt = (proofRead) ? 1 : 0;

        return webService.paymentCommit(autoPush, adNumber, adPassword, pushAdNumber, customerId, placeId, proofInt)
                .flatMap(entity -> {
                    if (entity.isValid()) {
                        return Observable.just(entity);
                    }
                    return Observable.error(new ApiException(entity));
                })
                .map(transformer::transform);
    }
}
