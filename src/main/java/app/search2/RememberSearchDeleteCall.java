/*
 * Deletes one saved search on the server: given AccountData, it calls rememberSearchDelete with
 * the account's elmId, security key and device id plus the stored searchId, and returns the API's
 * reply as an Object.
 */
package app.search2;

import account2.AccountData;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import functions.Func1;

public final class RememberSearchDeleteCall implements Func1<AccountData, Object> {

    public final SearchDataSource searchDataSource;
    public final long searchId;

    public RememberSearchDeleteCall(SearchDataSource searchDataSource, long searchId) {
        this.searchDataSource = searchDataSource;
        this.searchId = searchId;
    }

    @Override
    public Object call(AccountData accountData) {
        TeldetecJsonApi jsonApi = searchDataSource.jsonApi;
        return jsonApi.rememberSearchDelete(
                accountData.elmId,
                accountData.securityKey,
                accountData.deviceId,
                searchId
        );
    }
}
