package app.savedsearch.model;

import api.result.ResultBody;

/**
 * Wraps the list of saved searches returned by RemSearchesResponse.
 */
public final class RemSearchesResult extends ResultBody {
    @qa.a_2
    @qa.c_2("RemSearchResultSet")
    public RemSearchesData remSearchResultSet;
}
