/*
 * Dagger factory that builds SaveRegistrationUseCase from two providers, one for the transformer
 * and one for the API client. Both providers are queried again on every get().
 */
package de.teldetec.kleinanzeigen.domain.registration;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class SaveRegistrationUseCase_Factory implements Factory<SaveRegistrationUseCase> {
  private final Provider<SaveRegistrationTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public SaveRegistrationUseCase_Factory(Provider<SaveRegistrationTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SaveRegistrationUseCase get() {
    // The argument order follows the constructor: transformer first, then the API. Each call
    // creates a new use case with whatever the providers return at that moment.
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  /**
   * create only stores the two providers, and no use case is built until get is called.
   */
  public static SaveRegistrationUseCase_Factory create(Provider<SaveRegistrationTransformer> transformerProvider, Provider<TeldetecJsonApi> apiProvider) {
    return new SaveRegistrationUseCase_Factory(transformerProvider, apiProvider);
  }

  /** Proxies {@link SaveRegistrationUseCase#SaveRegistrationUseCase(SaveRegistrationTransformer,TeldetecJsonApi)}. */
  public static SaveRegistrationUseCase newInstance(SaveRegistrationTransformer transformer,
      TeldetecJsonApi api) {
    // Lets code that already holds both dependencies build the use case directly, without
    // providers.
    return new SaveRegistrationUseCase(transformer, api);
  }
}
