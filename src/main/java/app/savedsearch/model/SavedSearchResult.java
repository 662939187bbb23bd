package app.savedsearch.model;

import api.result.ResultBody;

/**
 * Same RemSearchResultSet label as RemSearchesResult, but holds only one search.
 */
public final class SavedSearchResult extends ResultBody {

    @qa.a_2
    @qa.c_2("RemSearchResultSet")
    public SavedSearchParams savedSearch;
}
