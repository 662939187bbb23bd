/*
 * Builds a LoadCustomerAdsUseCase for Dagger from three Providers: the API, PreferenceHelper and
 * the app Context. create wraps the providers in a factory. get resolves all three and calls
 * newInstance, which invokes the constructor directly.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LoadCustomerAdsUseCase_Factory implements Factory<LoadCustomerAdsUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get runs.
   */
  public LoadCustomerAdsUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Context> appContextProvider) {
    this.apiProvider = apiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LoadCustomerAdsUseCase get() {
    // The providers are resolved in constructor-parameter order, and a new use case is returned on
    // each call.
    return newInstance(apiProvider.get(), prefHelperProvider.get(), appContextProvider.get());
  }

  public static LoadCustomerAdsUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Context> appContextProvider) {
    return new LoadCustomerAdsUseCase_Factory(apiProvider, prefHelperProvider, appContextProvider);
  }

  /**
   * Lets callers build the use case from ready-made dependencies, bypassing the providers.
   */
  public static LoadCustomerAdsUseCase newInstance(
      TeldetecJsonApi api, PreferenceHelper prefHelper, Context appContext) {
    return new LoadCustomerAdsUseCase(api, prefHelper, appContext);
  }
}
