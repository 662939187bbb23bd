/*
 * Result body that carries one SearchResult page, tagged with the AdResultSet key.
 */
package service.searchresult;

import qa.a_2;
import qa.c_2;

import api.result.ResultBody;

import app.ads.SearchResult;

public final class AdServiceResult extends ResultBody {

    @a_2 @c_2("AdResultSet")
    public SearchResult adResultSet;

    public AdServiceResult() {
    }

}
