/*
 * Plain holder pairing the JSON API with a SearchRequestMapper; it has no behaviour of its own.
 */
package app.search2;

import app.search.SearchRequestMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SearchApiHolder {

    public final TeldetecJsonApi jsonApi;
    public final SearchRequestMapper searchRequestMapper;

    public SearchApiHolder(TeldetecJsonApi jsonApi, SearchRequestMapper searchRequestMapper) {

        this.jsonApi = jsonApi;
        this.searchRequestMapper = searchRequestMapper;
    }
}
