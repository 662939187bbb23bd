/*
 * Dagger factory for GetAppMessageUseCase. It holds providers for the use case's two dependencies,
 * the transformer and the API, and resolves both on each get. create builds the factory from
 * providers, and newInstance builds the use case from ready objects.
 */
package de.teldetec.kleinanzeigen.domain.appmessage;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetAppMessageUseCase_Factory implements Factory<GetAppMessageUseCase> {
  private final Provider<AppMessageTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public GetAppMessageUseCase_Factory(Provider<AppMessageTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetAppMessageUseCase get() {
    // The argument order must match the use case constructor: transformer first, then API.
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static GetAppMessageUseCase_Factory create(
      Provider<AppMessageTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new GetAppMessageUseCase_Factory(transformerProvider, apiProvider);
  }

  public static GetAppMessageUseCase newInstance(AppMessageTransformer transformer,
      TeldetecJsonApi api) {
    return new GetAppMessageUseCase(transformer, api);
  }
}
