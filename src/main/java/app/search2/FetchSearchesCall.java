/*
 * Reads the account data from the preference store's getAuthInfo and wraps it in Success, without
 * any network request.
 */
package app.search2;

import account2.AccountData;

import app.rx.ApiCall;

import functions.CallableAction;

import scalar.Success;

public final class FetchSearchesCall implements CallableAction<ApiCall<AccountData>> {

    public final SearchDataSource searchDataSource;

    public FetchSearchesCall(SearchDataSource searchDataSource) {
        this.searchDataSource = searchDataSource;
    }

    @Override
    public ApiCall<AccountData> call() {
        AccountData authInfo = searchDataSource.preferenceStore.getAuthInfo();
        return new Success<>(authInfo);
    }
}
