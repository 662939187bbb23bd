/*
 * Creates GetRememberSearchUseCase instances for dependency injection from a
 * SavedSearchTransformer provider and an API provider. get resolves both providers on every call
 * and passes them in constructor order, transformer first. newInstance builds the use case from
 * dependencies that are already resolved. create wraps a new factory around the given providers.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.domain.transformer.SavedSearchTransformer;

import javax.inject.Provider;

public final class GetRememberSearchUseCase_Factory implements Factory<GetRememberSearchUseCase> {
  private final Provider<SavedSearchTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public GetRememberSearchUseCase_Factory(Provider<SavedSearchTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetRememberSearchUseCase get() {
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static GetRememberSearchUseCase_Factory create(
      Provider<SavedSearchTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new GetRememberSearchUseCase_Factory(transformerProvider, apiProvider);
  }

  public static GetRememberSearchUseCase newInstance(SavedSearchTransformer transformer,
      TeldetecJsonApi api) {
    return new GetRememberSearchUseCase(transformer, api);
  }
}
