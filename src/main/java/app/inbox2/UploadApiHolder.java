/*
 * Wraps a single TeldetecJsonApi in a final field set by the constructor.
 */
package app.inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class UploadApiHolder {

    public final TeldetecJsonApi api;

    public UploadApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
