/*
 * Wraps two ad-lookup calls on TeldetecJsonApi as RxJava Observables. Each one defers the blocking
 * API call until subscription, then turns a response whose result code is not OK into an error.
 * loadAdDetails sends customer credentials and signals failure with ExtendedApiException. readAd
 * takes only the ad number and uses plain ApiException.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.addetail.AdDetailResponse;

import javax.inject.Inject;

import rx.Observable;

public class LoadAdDetailUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public LoadAdDetailUseCase(TeldetecJsonApi api) {
        this.api = api;
    }

    public Observable<AdDetailResponse> loadAdDetails(String adNumber, String customerNumber, String securityKey) {
        // defer postpones the synchronous api.getAdDetail call until someone subscribes. Each
        // subscription makes a fresh request, and an exception thrown by the call is delivered as
        // onError.
        return Observable.defer(() -> Observable.just(api.getAdDetail(adNumber, customerNumber, securityKey))
                .flatMap((response) -> {
                    if (!response.isResultCodeOk()) {
                        // The response itself goes into the exception, so subscribers can inspect
                        // its result code.
                        return Observable.error(new ExtendedApiException(response, true));
                    } else {
                        return Observable.just(response);
                    }
                }));
    }

    /**
     * Follows the same defer-then-check pattern as loadAdDetails, but sends no customer number or
     * security key.
     */
    public Observable<AdDetailResponse> readAd(String adNumber) {
        return Observable.defer(() -> Observable.just(api.readAd(adNumber))
                .flatMap(response -> {
                    if (!response.isResultCodeOk()) {
                        return Observable.error(new ApiException(response));
                    } else {
                        return Observable.just(response);
                    }
                }));
    }

}
