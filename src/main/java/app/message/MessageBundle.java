/*
 * Groups the app configuration with a TeldetecJsonApi. AppMessageCall calls its api field and
 * passes the whole bundle to ResultMapper.
 */
package app.message;

import config.AppConfig;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class MessageBundle {

    public final AppConfig config;
    public final TeldetecJsonApi api;

    public MessageBundle(AppConfig configuration, TeldetecJsonApi api) {
        this.config = configuration;
        this.api = api;
    }
}
