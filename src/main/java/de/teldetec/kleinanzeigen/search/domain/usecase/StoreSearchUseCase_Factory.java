/*
 * Creates StoreSearchUseCase objects for Dagger from three providers, one per constructor
 * argument: the preferences helper, the JSON API and the account-data use case. get() pulls a
 * value from each provider on every call and hands them to newInstance, so the factory keeps no
 * instance between calls.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class StoreSearchUseCase_Factory implements Factory<StoreSearchUseCase> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  public StoreSearchUseCase_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> apiProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.apiProvider = apiProvider;
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
  }

  @Override
  public StoreSearchUseCase get() {
    return newInstance(
        prefHelperProvider.get(), apiProvider.get(), getAccountDataUseCaseProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static StoreSearchUseCase_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> apiProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider) {
    return new StoreSearchUseCase_Factory(
        prefHelperProvider, apiProvider, getAccountDataUseCaseProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, bypassing the providers, for callers
   * that already hold them.
   */
  public static StoreSearchUseCase newInstance(
      PreferenceHelper prefHelper,
      TeldetecJsonApi api,
      GetAccountDataUseCase getAccountDataUseCase) {
    return new StoreSearchUseCase(prefHelper, api, getAccountDataUseCase);
  }
}
