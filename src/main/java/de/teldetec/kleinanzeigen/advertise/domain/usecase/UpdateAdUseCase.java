/*
 * Sends an edited ad to the web service and turns the reply into a presentation model. The ad's
 * own fields go into one updateAd call, together with the street, street number, VAT id, dealer
 * marker text and tracking code the caller passes. The price type may be rewritten before sending.
 * A reply that reports itself valid is mapped by AdvertiseMapper; any other reply reaches
 * subscribers as an ExtendedApiException.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.data.entity.update.UpdateAdResponse;
import de.teldetec.kleinanzeigen.advertise.presentation.model.UpdateAdModel;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import javax.inject.Inject;

import rx.Observable;

public class UpdateAdUseCase {

    private final AdvertiseMapper mapper;
    private final TeldetecJsonApi webService;

    @Inject
    public UpdateAdUseCase(AdvertiseMapper mapper, TeldetecJsonApi webService) {
        this.mapper = mapper;
        this.webService = webService;
    }

    public Observable<UpdateAdModel> update(AdResult ad, String street, String streetNumber, String vatId, String dealerMarkerText,
                                            String trackingCode) {
        String pricetype;
        // If the ad's price type equals the entry at index 3 of AdResult.PRICE_TYPES, the literal
        // "free" is sent instead. A null, empty or any other price type is passed through
        // unchanged. The isEmpty check comes first so that equals is never called on a null value.
        if (!TextUtils.isEmpty(ad.getPriceType()) && ad.getPriceType().equals(AdResult.PRICE_TYPES.get(3)))
            pricetype = "free";

        else {
            pricetype = ad.getPriceType();
        }

        // Arguments are matched by position only. Swapping two of the same type still compiles, so
        // keep this order in step with TeldetecJsonApi.updateAd.
        Observable<UpdateAdResponse> call = webService.updateAd(
                ad.getHeadline(),
                ad.getText(),
                ad.getEmail(),
                ad.getPhone(),
                ad.getPrice(),
                pricetype,
                ad.getSuburbId(),
                ad.getCityZip(),
                ad.getZipCodeId(),
                ad.getPlaceId(),
                ad.getCityId(),
                street,
                streetNumber,
                ad.getAdType(),
                ad.getCustomerType(),
                ad.getAdNumber(),
                ad.getAdPassword(),
                vatId,
                dealerMarkerText,
                trackingCode
        );

        // flatMap turns each response into either one mapped model or an error, so a rejection
        // reported inside a response arrives through onError rather than as a normal item. Errors
        // raised by the call itself pass through untouched.
        return call.flatMap(response -> {
            if (response.isValid()) {
                return Observable.just(mapper.transform(response));
            } else {
                return Observable.error(new ExtendedApiException(response, true));
            }
        });
    }

}
