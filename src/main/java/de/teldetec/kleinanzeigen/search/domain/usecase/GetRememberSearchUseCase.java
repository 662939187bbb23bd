/*
 * Loads a page of saved searches from the server, starting at startIndex and asking for at most
 * numRecords entries, then maps the response through SavedSearchTransformer. The credentials come
 * from the caller rather than from preferences. The call is deferred, so nothing is requested
 * until subscription.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.data.model.SavedSearchesModel;
import de.teldetec.kleinanzeigen.search.domain.transformer.SavedSearchTransformer;

import javax.inject.Inject;

import rx.Observable;

public class GetRememberSearchUseCase {

    private final SavedSearchTransformer transformer;
    private final TeldetecJsonApi api;

    @Inject
    public GetRememberSearchUseCase(SavedSearchTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<SavedSearchesModel> getRememberSearch(String elmId,
                                                            String securityKey,
                                                            String deviceId,
                                                            int startIndex,
                                                            int numRecords) {
        return Observable.defer(() -> {
            return api.rememberSearchGetAsync(elmId, securityKey, deviceId, startIndex, numRecords)
                    .flatMap(rememberSearchesResponse -> {
                        // There are three outcomes. A bad result code errors with ApiException,
                        // and an OK code with invalid content completes without emitting. Only a
                        // valid OK response emits one model, so subscribers must handle completion
                        // with no item.
                        if(rememberSearchesResponse.isResultCodeOk()) {
                            if (rememberSearchesResponse.isValid()) {
                                return Observable.just(transformer.transform(rememberSearchesResponse));
                            } else {
                                return Observable.empty();
                            }
                        } else {
                            return Observable.error(new ApiException(rememberSearchesResponse));
                        }
                    });
        });
    }

}
