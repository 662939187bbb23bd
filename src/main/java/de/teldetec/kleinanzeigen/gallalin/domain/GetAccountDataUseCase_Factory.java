/*
 * Creates GetAccountDataUseCase instances for dependency injection from providers of the
 * preference helper and the web service API.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetAccountDataUseCase_Factory implements Factory<GetAccountDataUseCase> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public GetAccountDataUseCase_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GetAccountDataUseCase get() {
    // A new use case is built on every get(), with both dependencies drawn from the providers at
    // that moment.
    return newInstance(preferenceHelperProvider.get(), webServiceProvider.get());
  }

  /**
   * Only stores the providers; they are not asked for values until get() runs.
   */
  public static GetAccountDataUseCase_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    return new GetAccountDataUseCase_Factory(preferenceHelperProvider, webServiceProvider);
  }

  /**
   * Builds a use case directly from the given dependencies, for callers that already hold them.
   */
  public static GetAccountDataUseCase newInstance(PreferenceHelper preferenceHelper,
      TeldetecJsonApi webService) {
    return new GetAccountDataUseCase(preferenceHelper, webService);
  }
}
