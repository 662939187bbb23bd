package app.savedsearch.model;

import java.util.List;

public final class RememberSearchData {
    @qa.c_2("RememberSearch")
    @qa.a_2
    public List<RememberedSearch> rememberSearch;
    /**
     * A primitive, so it reads 0 until assigned.
     */
    @qa.a_2
    public int searches;
}
