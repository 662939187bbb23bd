/*
 * Wraps a single TeldetecJsonApi in a final field set by the constructor.
 */
package app.inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ThreadApiHolder {

    public final TeldetecJsonApi api;

    public ThreadApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
