package app.savedsearch.model;

import java.util.List;

/**
 * count and totalhits default to 0; remSearches may stay null.
 */
public final class RemSearchesData {

    @qa.a_2
    public int count;


    @qa.a_2
    @qa.c_2("RemSearches")
    public List<SavedSearchParams> remSearches;

    @qa.a_2
    public int totalhits;


}
