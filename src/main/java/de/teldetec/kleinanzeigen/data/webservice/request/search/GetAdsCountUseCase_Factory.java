/*
 * Dagger factory for GetAdsCountUseCase that holds providers for the API and the preference
 * helper. On each get call it asks both providers for a value and constructs a new use case with
 * them. create wraps the two providers, and newInstance is the direct constructor call that get
 * delegates to.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetAdsCountUseCase_Factory implements Factory<GetAdsCountUseCase> {
  private final javax.inject.Provider<TeldetecJsonApi> apiProvider;

  private final javax.inject.Provider<PreferenceHelper> prefHelperProvider;

  public GetAdsCountUseCase_Factory(
      javax.inject.Provider<TeldetecJsonApi> apiProvider,
      javax.inject.Provider<PreferenceHelper> prefHelperProvider) {
    this.apiProvider = apiProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  /**
   * Nothing is cached, so every call yields a separate instance.
   */
  @Override
  public GetAdsCountUseCase get() {
    return newInstance(apiProvider.get(), prefHelperProvider.get());
  }

  public static GetAdsCountUseCase_Factory create(
      javax.inject.Provider<TeldetecJsonApi> apiProvider,
      javax.inject.Provider<PreferenceHelper> prefHelperProvider) {
    return new GetAdsCountUseCase_Factory(apiProvider, prefHelperProvider);
  }

  public static GetAdsCountUseCase newInstance(
      TeldetecJsonApi api, PreferenceHelper prefHelper) {
    return new GetAdsCountUseCase(api, prefHelper);
  }
}
