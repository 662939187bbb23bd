/*
 * Holder of the preference store and the JSON API; FetchSearchesCall reads its store, and
 * RememberSearchDeleteCall and RememberSearchSaveCall use it too.
 */
package app.search2;

import app.contacts2.PreferenceStore;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SearchDataSource {

    public final PreferenceStore preferenceStore;
    public final TeldetecJsonApi jsonApi;

    public SearchDataSource(PreferenceStore preferenceStore, TeldetecJsonApi jsonApi) {
        this.preferenceStore = preferenceStore;
        this.jsonApi = jsonApi;
    }
}
