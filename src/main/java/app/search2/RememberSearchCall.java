/*
 * Requests saved searches from the JSON API asynchronously for a query, category, city and paging
 * window. The reply is mapped through a ResultMapper built with this call's RemoteSearchSource.
 */
package app.search2;

import app.rx.ApiCall;
import app.search3.ResultMapper;

import functions.CallableAction;

public final class RememberSearchCall implements CallableAction<ApiCall<?>> {

    public final RemoteSearchSource remoteSearchSource;

    public final String query;
    public final String categoryId;
    public final String cityId;
    /**
     * offset and limit are passed unchanged to rememberSearchGetAsync and select the page of
     * results.
     */
    public final int offset;
    public final int limit;

    public RememberSearchCall(RemoteSearchSource remoteSearchSource, String query, String categoryId, String cityId, int offset, int limit) {
        this.remoteSearchSource = remoteSearchSource;
        this.query = query;
        this.categoryId = categoryId;
        this.cityId = cityId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public ApiCall<?> call() {
        return remoteSearchSource.jsonApi.rememberSearchGetAsync(query, categoryId, cityId, offset, limit)
                .map(new ResultMapper(2, remoteSearchSource));
    }
}
