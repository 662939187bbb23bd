/*
 * Pairs the app settings with the JSON web-service client, so calls such as AdInfoCall can reach
 * both through one object.
 */
package ad.info;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import settings.AppSettings;

public final class AdInfoApi {

    public final TeldetecJsonApi api;
    public final AppSettings settings;

    public AdInfoApi(final AppSettings settings, final TeldetecJsonApi api) {
        this.settings = settings;
        this.api = api;
    }

}
