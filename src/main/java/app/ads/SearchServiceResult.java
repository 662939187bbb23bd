package app.ads;

import api.result.ResultBody;

/**
 * Body type for SearchResponse; it adds nothing to ResultBody.
 */
public final class SearchServiceResult extends ResultBody {
}
