/*
 * Removes an ad from the user's observed list on the server, then deletes the local bookmark.
 * GetAccountDataUseCase supplies the credentials and device id for api.unObserveAd.
 * SyncManager.deleteBookmarkedAd runs only when the result code is OK; otherwise the Observable
 * fails with an ApiException.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.UnobserveAdResponse;

import javax.inject.Inject;

import rx.Observable;

public class UnObserveAdUseCase {

    private final TeldetecJsonApi api;
    private final GetAccountDataUseCase getAccountDataUseCase;
    private final SyncManager syncManager;

    @Inject
    public UnObserveAdUseCase(TeldetecJsonApi api, GetAccountDataUseCase getAccountDataUseCase, SyncManager syncManager) {
        this.api = api;
        this.getAccountDataUseCase = getAccountDataUseCase;
        this.syncManager = syncManager;
    }

    /**
     * One unObserveAd request is sent for each account-data item emitted. The ad is identified
     * only by its number, so no AdResult is needed.
     */
    public Observable<UnobserveAdResponse> unobserveAd(String adNumber) {
        return getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> api.unObserveAd(adNumber,
                        accountData.getCustomerNumber(), accountData.getSecurityKey(),
                        accountData.getDeviceId()))
                .flatMap(response -> {
                    if (!response.isResultCodeOk()) {
                        return Observable.error(new ApiException(response));
                    } else {
                        // Deleting locally only after the server confirms keeps the bookmark in
                        // place if the request fails. The user still sees the ad as observed and
                        // can retry.
                        syncManager.deleteBookmarkedAd(adNumber);
                        return Observable.just(response);
                    }
                });
    }
}
