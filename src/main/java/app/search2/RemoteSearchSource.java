/*
 * Holder of the JSON API and the SearchRequestMapper for remote search calls; RememberSearchCall
 * uses its jsonApi and passes the whole object to ResultMapper.
 */
package app.search2;

import app.search.SearchRequestMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class RemoteSearchSource {

    public final SearchRequestMapper searchRequestMapper;
    public final TeldetecJsonApi jsonApi;

    public RemoteSearchSource(
            TeldetecJsonApi jsonApi,
            SearchRequestMapper searchRequestMapper) {
        this.searchRequestMapper = searchRequestMapper;
        this.jsonApi = jsonApi;
    }
}
