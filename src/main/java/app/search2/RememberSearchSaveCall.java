/*
 * Saves the current search parameters on the server under a name. It takes the search params from
 * the preference store, sets the name and sends them with the account data. On success it returns
 * the server's search id in Success. An unsuccessful or incomplete reply becomes a ResultException
 * error, and JSON or network failures become errors carrying the exception.
 */
package app.search2;

import account2.AccountData;

import app.contacts2.PreferenceStore;
import app.result.ResultException;
import app.rx.ApiCall;
import app.savedsearch.model.RememberSearchSaveResponse;
import app.search4.SavedSearch;

import functions.Func1;

import scalar.Success;

import org.json.JSONException;

import retrofit.RetrofitError;

public final class RememberSearchSaveCall implements Func1<AccountData, ApiCall<Long>> {

    public final RememberSearchApi rememberSearchApi;
    public final String name;

    public RememberSearchSaveCall(RememberSearchApi rememberSearchApi, String name) {
        this.rememberSearchApi = rememberSearchApi;
        this.name = name;
    }

    @Override
    public ApiCall<Long> call(AccountData accountData) {
        ApiCall<Long> apiCall;
        PreferenceStore preferenceStore = rememberSearchApi.preferenceStore;
        SavedSearch savedSearch = preferenceStore.getSearchParams();
        savedSearch.name = name;
        try {
            RememberSearchSaveResponse response = rememberSearchApi.save(accountData, savedSearch);
            if (response.isSuccess() && response.serviceResult != null && response.serviceResult.rememberSearchSave != null) {
                if(response.serviceResult.rememberSearchSave.rememberSearch != null)
                {
                    // Only the first element of the rememberSearch list is read.
                    String id = response.serviceResult.rememberSearchSave.rememberSearch.get(0).searchId;

                    try {
                        long searchId = Long.parseLong(id);
                        // The returned id is stored in timestamp, which is also the value
                        // returned; if the id does not parse, for example "x1", timestamp keeps
                        // the value getSearchParams gave it.
                        savedSearch.timestamp = searchId;
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                    return new Success<>(savedSearch.timestamp);
                }
            }
            // Reached when the reply is unsuccessful or lacks serviceResult, rememberSearchSave or
            // its rememberSearch list.
            apiCall = ApiCall.error(new ResultException(response));
        } catch (JSONException | RetrofitError jsonException) {
            apiCall = ApiCall.error(jsonException);
        }
        return apiCall;
    }
}
