/*
 * Wraps four ad state calls on the web service (delete, activate, deactivate and renew), each
 * keyed by elmId and securityKey. Every method delays the api call until subscription, then turns
 * the response into either a bare completion or an ApiException error, so callers see success or
 * failure but no data.
 */
package de.teldetec.kleinanzeigen.myads.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class UpdateAdUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public UpdateAdUseCase(final TeldetecJsonApi api) {
        this.api = api;
    }

    /**
     * Delete the ad from the server.
     *
     * @param elmId The user´s secret number
     * @param securityKey The user´s security key
     * @return an {@link Observable} that completes without items if the response is valid and its result code
     *      is ok, and errors otherwise.
     */
    public Observable<Void> deleteAd(final String elmId, final String securityKey) {
        // defer sends no request until someone subscribes, and each new subscriber starts a fresh
        // api.deleteAd call, so resubscribing or retrying repeats the request.
        return Observable.defer(() -> api.deleteAd(elmId, securityKey)
            .flatMap(response -> {
                // Both checks must pass: a response that counts as valid but has a result code
                // that is not ok still ends in an ApiException wrapping that response.
                if (response.isValid() && response.isResultCodeOk()) {
                    // empty completes without emitting anything, which fits the Void element type:
                    // subscribers get only onCompleted.
                    return Observable.empty();
                } else {
                    return Observable.error(new ApiException(response));
                }
            }));
    }

    public Observable<Void> activateAd(final String elmId, final String securityKey) {
        // Uses the same defer-and-check flow as deleteAd and differs only in calling
        // api.activateAd.
        return Observable.defer(() -> api.activateAd(elmId, securityKey)
            .flatMap(response -> {
                if (response.isValid() && response.isResultCodeOk()) {
                    return Observable.empty();
                } else {
                    return Observable.error(new ApiException(response));
                }
            }));
    }

    public Observable<Void> deactivateAd(final String elmId, final String securityKey) {
        // Uses the same flow again with api.deactivateAd; a failed check gives an ApiException
        // built from the response.
        return Observable.defer(() -> api.deactivateAd(elmId, securityKey)
            .flatMap(response -> {
                if (response.isValid() && response.isResultCodeOk()) {
                    return Observable.empty();
                } else {
                    return Observable.error(new ApiException(response));
                }
            }));
    }

    public Observable<Void> renewAd(final String elmId, final String securityKey) {
        // Uses the same flow with api.renewAd; success is still only completion with no item.
        return Observable.defer(() -> api.renewAd(elmId, securityKey)
            .flatMap(response -> {
                if (response.isValid() && response.isResultCodeOk()) {
                    return Observable.empty();
                } else {
                    return Observable.error(new ApiException(response));
                }
            }));
    }
}
