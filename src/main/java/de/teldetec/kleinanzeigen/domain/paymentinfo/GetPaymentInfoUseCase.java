/*
 * Requests payment info for a single product from the web service, for either an upsell or an
 * auto-push, and emits the transformed model. The ad number goes into exactly one of two request
 * slots, and the other slot is null. Invalid responses become ApiException errors before
 * transformation.
 */
package de.teldetec.kleinanzeigen.domain.paymentinfo;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;

public class GetPaymentInfoUseCase {
    private final TeldetecJsonApi webService;
    private final GetPaymentInfoTransformer transformer = new GetPaymentInfoTransformer();

    @Inject
    public GetPaymentInfoUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<PaymentInfoModel> getPaymentInfoUpsell(String adNumber, long productId) {
        return getPaymentInfo(adNumber, null, productId);
    }

    public Observable<PaymentInfoModel> getPaymentInfoAutoPush(String adNumber, long productId) {
        // For auto-push, the ad number is passed in the push slot and the upsell slot is null.
        return getPaymentInfo(null, adNumber, productId);
    }

    private Observable<PaymentInfoModel> getPaymentInfo(String adNumberUpSell, String pushAdNumberAutoPush, long productId) {
        // Arrays.asList(productId) boxes the long into a one-element list, so each call requests
        // exactly one product.
        return webService.paymentInfo(adNumberUpSell, pushAdNumberAutoPush, Arrays.asList(productId))
                .flatMap(entity -> {
                    if (entity.isValid()) {
                        return Observable.just(entity);
                    }
                    return Observable.error(new ApiException(entity));
                })
                .map(transformer::transform);
    }
}
