/*
 * Dagger factory for ChangePasswordUseCase. It keeps providers for the transformer and the API and
 * calls both each time get runs, so every get returns a new use case. create wraps providers, and
 * newInstance takes ready instances.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {
  private final Provider<ChangePasswordTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public ChangePasswordUseCase_Factory(Provider<ChangePasswordTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    // Transformer comes first and API second, matching the use case constructor.
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(
      Provider<ChangePasswordTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new ChangePasswordUseCase_Factory(transformerProvider, apiProvider);
  }

  public static ChangePasswordUseCase newInstance(ChangePasswordTransformer transformer,
      TeldetecJsonApi api) {
    return new ChangePasswordUseCase(transformer, api);
  }
}
