/*
 * Deletes a saved search on the server. deleteSearch checks the id first. At subscription, the
 * deferred chain reads the saved-search auth data from preferences and calls the delete endpoint
 * with its elm id, security key and device id. The response then becomes either completion or an
 * ApiException.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class DeleteSearchUseCase {

    private final PreferenceHelper prefHelper;
    private final TeldetecJsonApi api;

    @Inject
    public DeleteSearchUseCase(PreferenceHelper prefHelper, TeldetecJsonApi api) {
        this.prefHelper = prefHelper;
        this.api = api;
    }

    public Observable<Void> deleteSearch(long searchId) {
        // Only non-negative ids are sent; -1, the value stored for a missing id, fails at once
        // with a plain Exception.
        if (searchId > -1) {
            return deleteBySearchIdObservable(searchId);
        } else {
            Timber.e("No search id passed. Cannot delete search.");
            return Observable.error(new Exception());
        }
    }

    private Observable<Void> deleteBySearchIdObservable(final long searchId) {
        return Observable.defer(() -> Observable.just(prefHelper.getSavedSearchAuthData()))
                .flatMap(authData -> api.rememberSearchDelete(
                        authData.getElmId(),
                        authData.getSecurityKey(),
                        authData.getDeviceId(),
                        searchId)
                )
                .flatMap(deleteSavedSearchesResponse -> {
                    if (deleteSavedSearchesResponse.isResultCodeOk()) {
                        // Success emits no item, only completion, so callers should react in
                        // onCompleted.
                        return Observable.empty();
                    }

                    return Observable.error(new ApiException(deleteSavedSearchesResponse));
                });
    }

}
