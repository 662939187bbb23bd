/*
 * Saves the search currently held in preferences to the user's remembered searches on the server
 * and emits the id the server assigns. storeCurrentSearch waits for account data, then reads the
 * current search, names it, and sends it through a one-item remember-search save request. The
 * first remembered search in the response supplies the id, which is also written back onto the
 * model. Request and response failures reach the subscriber as Observable errors rather than
 * thrown exceptions.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SaveSearchResponse;
import de.teldetec.kleinanzeigen.data.webservice.request.search.RememberSearchSaveRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit.RetrofitError;

import rx.Observable;

/**
 * Stores a search to the users remember searches.
 */
public class StoreSearchUseCase {

  private final PreferenceHelper prefHelper;
  private final TeldetecJsonApi api;
  private final GetAccountDataUseCase getAccountDataUseCase;

  /**
   * Creates an instance of {@link StoreSearchUseCase}.
   *
   * @param prefHelper the {@link PreferenceHelper}.
   * @param api the {@link TeldetecJsonApi}.
   * @param getAccountDataUseCase the {@link GetAccountDataUseCase}.
   */
  @Inject
  public StoreSearchUseCase(final PreferenceHelper prefHelper, final TeldetecJsonApi api,
      final GetAccountDataUseCase getAccountDataUseCase) {
    this.prefHelper = prefHelper;
    this.api = api;
    this.getAccountDataUseCase = getAccountDataUseCase;
  }

  /**
   * Stores current search with given name to remember searches.
   *
   * @param name the name of the search.
   * @return the search id.
   */
  public Observable<Long> storeCurrentSearch(final String name) {

    // The server request runs inside this flatMap, so it happens on whatever scheduler emits the
    // account data, once for each emitted value.
    return getAccountDataUseCase.getAccountData().flatMap(accountData -> {
      final SavedSearchModel searchModel = prefHelper.getCurrentSearch();
      searchModel.setName(name);

      try {
        final SaveSearchResponse saveSearchResponse = sendSearchToApi(accountData, searchModel);

        // Each nested level is checked because any of them can be absent even when the result code
        // is OK; a failed check yields an ApiException carrying the whole response.
        if (saveSearchResponse.isResultCodeOk()
            && saveSearchResponse.serviceResult != null
            && saveSearchResponse.serviceResult.rememberSearchSave != null
            && saveSearchResponse.serviceResult.rememberSearchSave.rememberSearch != null) {

          searchModel
              .setSearchId(saveSearchResponse.serviceResult.rememberSearchSave.rememberSearch.get(0).searchId);

          return Observable.just(Long.valueOf(searchModel.getSearchId()));
        } else {
          return Observable.error(new ApiException(saveSearchResponse));
        }
      } catch (JSONException | RetrofitError e) {
        return Observable.error(e);
      }
    });
  }

  /**
   * Wraps the single search in a list because the save request takes a list of searches; the call
   * completes before returning, and a JSONException it throws is turned into an error by the
   * caller.
   */
  private SaveSearchResponse sendSearchToApi(final AccountData accountData, final SavedSearchModel searchModel)
      throws JSONException {

    final RememberSearchSaveRequest request = new RememberSearchSaveRequest(api);
    final List<SavedSearchModel> searches = new ArrayList<>(1);
    searches.add(searchModel);
    return request.execute(accountData, searches);
  }
}
