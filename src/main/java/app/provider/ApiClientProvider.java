/*
 * Supplies the app component's JSON web-service client each time get is called, passing it through
 * a not-null check before returning it as a plain Object.
 */
package app.provider;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import checks.NullChecks;

import app.core.AppComponent;

import app.gallery.loader.Provider;

public final class ApiClientProvider implements Provider {
    public final AppComponent component;

    public ApiClientProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        TeldetecJsonApi jsonApi = this.component.getJsonApi();
        NullChecks.checkNotNull(jsonApi);
        return jsonApi;
    }
}
