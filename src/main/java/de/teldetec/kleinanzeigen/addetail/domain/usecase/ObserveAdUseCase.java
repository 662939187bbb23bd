/*
 * Marks an ad as observed on the server, then records it locally. Account data (customer number,
 * security key, device id) comes from GetAccountDataUseCase and feeds the api.observeAd request.
 * Only an OK result code triggers SyncManager.saveBookmarkedAd, so the local bookmark store
 * follows the server. Any other code becomes an ApiException.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.ObserveAdResponse;

import javax.inject.Inject;

import rx.Observable;

public class ObserveAdUseCase {

    private final TeldetecJsonApi api;
    private final GetAccountDataUseCase getAccountDataUseCase;
    private final SyncManager syncManager;

    @Inject
    public ObserveAdUseCase(TeldetecJsonApi api, GetAccountDataUseCase getAccountDataUseCase, SyncManager syncManager) {
        this.api = api;
        this.getAccountDataUseCase = getAccountDataUseCase;
        this.syncManager = syncManager;
    }

    /**
     * The account-data Observable runs first. Each account-data item it emits causes one observeAd
     * request, built from the ad number of the AdResult passed in.
     */
    public Observable<ObserveAdResponse> observeAdAndStore(final AdResult adResult) {
        return getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> api.observeAd(adResult.getAdNumber(),
                        accountData.getCustomerNumber(), accountData.getSecurityKey(),
                        accountData.getDeviceId()))
                .flatMap(response -> {
                    if (response.isResultCodeOk()) {
                        // The save happens before the response is emitted. A subscriber therefore
                        // sees success only after the bookmark is stored, and a failed request
                        // leaves local storage untouched.
                        syncManager.saveBookmarkedAd(adResult);
                        return Observable.just(response);
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                });
    }
}
