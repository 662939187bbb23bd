/*
 * Dagger factory for SendPasswordUseCase. It stores providers for the transformer and the API and
 * resolves both on every get to build a new use case. create wraps providers, and newInstance
 * accepts ready instances.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class SendPasswordUseCase_Factory implements Factory<SendPasswordUseCase> {
  private final Provider<SendPasswordTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public SendPasswordUseCase_Factory(Provider<SendPasswordTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SendPasswordUseCase get() {
    // The order follows the use case constructor: transformer, then API.
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static SendPasswordUseCase_Factory create(
      Provider<SendPasswordTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new SendPasswordUseCase_Factory(transformerProvider, apiProvider);
  }

  public static SendPasswordUseCase newInstance(SendPasswordTransformer transformer,
      TeldetecJsonApi api) {
    return new SendPasswordUseCase(transformer, api);
  }
}
