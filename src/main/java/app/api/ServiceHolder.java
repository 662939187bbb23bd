/*
 * Holds one PreferenceStore and one TeldetecJsonApi client together in a single immutable object,
 * so both can be passed as one value.
 */
package app.api;

import app.contacts2.PreferenceStore;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ServiceHolder {
    public final PreferenceStore service;
    public final TeldetecJsonApi api;

    public ServiceHolder(PreferenceStore service, TeldetecJsonApi api) {
        this.api = api;
        this.service = service;
    }

}
