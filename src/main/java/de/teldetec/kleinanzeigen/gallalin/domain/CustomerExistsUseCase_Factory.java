/*
 * Creates CustomerExistsUseCase instances for dependency injection from providers of the
 * transformer and the web service API.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class CustomerExistsUseCase_Factory implements Factory<CustomerExistsUseCase> {
  private final Provider<CustomerExistsTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public CustomerExistsUseCase_Factory(
      Provider<CustomerExistsTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerExistsUseCase get() {
    // Each get() pulls fresh values from both providers and builds a new use case; the arguments
    // follow the constructor's order, with the transformer first.
    return newInstance(transformerProvider.get(), apiProvider.get());
  }

  /**
   * Wraps the two providers in a new factory; neither is asked for a value until get() is called.
   */
  public static CustomerExistsUseCase_Factory create(
      Provider<CustomerExistsTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    return new CustomerExistsUseCase_Factory(transformerProvider, apiProvider);
  }

  public static CustomerExistsUseCase newInstance(CustomerExistsTransformer transformer,
      TeldetecJsonApi api) {
    return new CustomerExistsUseCase(transformer, api);
  }
}
