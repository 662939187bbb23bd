/*
 * Creates DeleteSearchUseCase instances for dependency injection from a preference-helper provider
 * and a JSON-API provider. get asks each provider for a value on every call and passes them in
 * constructor order. newInstance builds the use case directly from dependencies that are already
 * resolved. create wraps a new factory around the given providers.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class DeleteSearchUseCase_Factory implements Factory<DeleteSearchUseCase> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public DeleteSearchUseCase_Factory(Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteSearchUseCase get() {
    return newInstance(prefHelperProvider.get(), apiProvider.get());
  }

  public static DeleteSearchUseCase_Factory create(Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    return new DeleteSearchUseCase_Factory(prefHelperProvider, apiProvider);
  }

  public static DeleteSearchUseCase newInstance(PreferenceHelper prefHelper, TeldetecJsonApi api) {
    return new DeleteSearchUseCase(prefHelper, api);
  }
}
