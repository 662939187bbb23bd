/*
 * Submits a new ad to the JSON web service and emits the resulting InsertAdModel. The ad is built
 * from an AdResult form plus customer credentials, media ids and request headers. Before the call,
 * the form's price type is adjusted for the service, and the proofreading flag is sent as 1 or 0.
 * A valid response goes through the mapper. An invalid one fails the stream with an
 * ExtendedApiException built from the response.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.presentation.model.InsertAdModel;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import javax.inject.Inject;

import rx.Observable;

public class InsertAdUseCase {

    private final TeldetecJsonApi webService;
    private final AdvertiseMapper mapper;

    @Inject
    public InsertAdUseCase(AdvertiseMapper advertiseMapper, TeldetecJsonApi webService) {
        this.mapper = advertiseMapper;
        this.webService = webService;
    }

    public Observable<InsertAdModel> insert(final AdResult adForm, final String custId, final String custPassword,
                                            final String mediaIds, final String userIp, final String userAgent,
                                            final String referer, final String xKlnzgItPublic,
                                            final boolean sendProofreadingFlag) {

        // the fourth price type is sent to the service as "free"
        final String priceType;
        final String relevantPriceType = adForm.getPriceType();
        // Null or empty values pass through unchanged. This branch also keeps the equals call
        // below from running on null.
        if (TextUtils.isEmpty(relevantPriceType)) {
            priceType = relevantPriceType;
        } else if (relevantPriceType.equals(AdResult.PRICE_TYPES.get(3))) {
            priceType = "free";
        } else {
            priceType = relevantPriceType;
        }

        // Arguments must follow the insertAd parameter order exactly. Several neighbours, such as
        // custId and custPassword or userIp and userAgent, are Strings, so a swap could still
        // compile and send wrong data.
        return webService.insertAd(adForm.getHeadline(), adForm.getText(), adForm.getEmail(), adForm.getPhone(), adForm.getPrice(),
                priceType, adForm.getSuburbId(), adForm.getCityZip(), adForm.getZipCodeId(), adForm.getPlaceId(), adForm.getCityId(),
                custId, custPassword, adForm.getAdType(), adForm.getCustomerType(), adForm.getAdNumber(), mediaIds, userIp, userAgent, referer,
                xKlnzgItPublic, sendProofreadingFlag ? 1 : 0)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(mapper.transform(response));
                    } else {
                        // Unlike the other use cases in this package, the error type here is
                        // ExtendedApiException, built from the response with a second argument of
                        // true.
                        return Observable.error(new ExtendedApiException(response, true));
                    }
                });
    }
}
