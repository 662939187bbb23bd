/*
 * Creates GetCategoryUseCase instances for dependency injection from an API provider and a
 * GetCategoryTransformer provider. get resolves both providers on every call and passes the
 * results in constructor order. newInstance builds the use case from dependencies that are already
 * resolved. create wraps a new factory around the given providers.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.domain.transformer.GetCategoryTransformer;

import javax.inject.Provider;

public final class GetCategoryUseCase_Factory implements Factory<GetCategoryUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<GetCategoryTransformer> transformerProvider;

  public GetCategoryUseCase_Factory(Provider<TeldetecJsonApi> apiProvider,
      Provider<GetCategoryTransformer> transformerProvider) {
    this.apiProvider = apiProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public GetCategoryUseCase get() {
    return newInstance(apiProvider.get(), transformerProvider.get());
  }

  public static GetCategoryUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider,
      Provider<GetCategoryTransformer> transformerProvider) {
    return new GetCategoryUseCase_Factory(apiProvider, transformerProvider);
  }

  public static GetCategoryUseCase newInstance(TeldetecJsonApi api, GetCategoryTransformer transformer) {
    return new GetCategoryUseCase(api, transformer);
  }
}
