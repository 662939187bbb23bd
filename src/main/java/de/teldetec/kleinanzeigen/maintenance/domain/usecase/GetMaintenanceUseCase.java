package de.teldetec.kleinanzeigen.maintenance.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.maintenance.data.entity.mapper.MaintenanceMapper;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case to get the maintenance.
 */
public class GetMaintenanceUseCase {

    private final MaintenanceMapper mapper;
    private final TeldetecJsonApi webService;

    @Inject
    public GetMaintenanceUseCase(MaintenanceMapper mapper, TeldetecJsonApi webService) {
        this.mapper = mapper;
        this.webService = webService;
    }

    /**
     * Gets the maintenance information from the api.
     * Maps the api response to a model for the presentation layer.
     *
     * @return {@link Observable} with {@link MaintenanceModel}.
     */
    public Observable<MaintenanceModel> getMaintenance(String userAgent) {
        // Only responses that pass isValid() reach the mapper. Any other response becomes an
        // ApiException error on the stream, so subscribers get onError and never a partly filled
        // model.
        return webService.getMaintenance(userAgent)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(mapper.transform(response));
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                });
    }
}
