/*
 * Dagger factory for CreditInfoUseCase that takes its transformer and API from providers; it is
 * built by create() and used through get().
 */
package de.teldetec.kleinanzeigen.credits.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class CreditInfoUseCase_Factory implements Factory<CreditInfoUseCase> {
  private final Provider<CreditInfoTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public CreditInfoUseCase_Factory(
      Provider<CreditInfoTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Pulls both dependencies from their providers on every call, so each call returns a new use
   * case; whether the dependencies are shared depends on the providers' scope.
   */
  @Override
  public CreditInfoUseCase get() {
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  public static CreditInfoUseCase_Factory create(
      Provider<CreditInfoTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    return new CreditInfoUseCase_Factory(transformerProvider, apiProvider);
  }

  public static CreditInfoUseCase newInstance(CreditInfoTransformer transformer, TeldetecJsonApi api) {
    return new CreditInfoUseCase(transformer, api);
  }
}
