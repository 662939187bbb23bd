/*
 * Fetches upsell options for an ad from the JSON API and turns a valid response into an
 * UpsellOptionsModel through the injected mapper. Every public method funnels into one private
 * method; the variants differ only in the version string and a skip-free flag, which is sent as 1
 * or 0.
 */
package de.teldetec.kleinanzeigen.domain.upselloptions;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetUpsellOptionsUseCase {
    private final UpsellOptionsMapper mapper;
    private final TeldetecJsonApi api;

    @Inject
    public GetUpsellOptionsUseCase(UpsellOptionsMapper mapper, TeldetecJsonApi api) {
        this.mapper = mapper;
        this.api = api;
    }

    public Observable<UpsellOptionsModel> getUpsellOptions(final String adId) {
        // Passes a null version and skipFree false.
        return getUpsellOptions(adId, null, false);
    }

    public Observable<List<UpsellModel>> getNonFreeUpsells(final String adId) {
        // Sends skipFree as 1 and emits only the upsell list taken from the mapped model.
        return getUpsellOptions(adId, null, true).map(UpsellOptionsModel::getUpsellList);

    }

    public Observable<UpsellOptionsModel> getUpsellOptions(final String adId, final String version) {
        return getUpsellOptions(adId, version, false);
    }

    private Observable<UpsellOptionsModel> getUpsellOptions(final String adId, final String version, final boolean skipFree) {
        // defer postpones the api call until subscription, so each subscriber starts its own
        // request; an invalid response becomes an ApiException error instead of a value.
        return Observable.defer(() -> api.upsellOptions(adId, version, skipFree ? 1 : 0)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(mapper.transform(response));
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                }));
    }

}
