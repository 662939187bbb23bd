package de.teldetec.kleinanzeigen.maintenance.data.entity.mapper;

import de.teldetec.kleinanzeigen.maintenance.data.entity.MaintenanceResponse;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.MaintenanceTransformer;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;

import javax.inject.Inject;

/**
 * Maintenance mapper to map the api response to a model for the application.
 */
public class MaintenanceMapper {

    @Inject
    public MaintenanceMapper() {
    }

    /**
     * Creates a new MaintenanceTransformer on every call. The transformer holds no fields, so
     * calls share nothing.
     */
    public MaintenanceModel transform(MaintenanceResponse serviceResponse) {
        return new MaintenanceTransformer().transform(serviceResponse);
    }
}
