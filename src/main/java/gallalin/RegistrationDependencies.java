package gallalin;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds a {@link GallaLinCall} and {@link TeldetecJsonApi} as dependencies for saving a customer center registration.
 */
public final class RegistrationDependencies {

    public final GallaLinCall callFactory;
    public final TeldetecJsonApi api;

    /**
     * Both references are kept as passed; nothing here checks them for null.
     */
    public RegistrationDependencies(GallaLinCall callFactory, TeldetecJsonApi api) {
        this.callFactory = callFactory;
        this.api = api;
    }
}
