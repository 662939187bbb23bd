/*
 * Holds the given AppComponent as an AdRepository and declares no methods of its own.
 */
package app.service.adapter;

import app.core.AppComponent;

public final class AdServiceAdapter implements AdRepository {

    public final AppComponent service;

    public AdServiceAdapter(AppComponent service) {
        this.service = service;
    }

}
