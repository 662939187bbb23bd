package app.savedsearch.model;

public final class RememberedSearch {
    /**
     * searchId starts as an empty string, not null.
     */
    @qa.a_2
    @qa.c_2("searchID")
    public String searchId = "";
}
