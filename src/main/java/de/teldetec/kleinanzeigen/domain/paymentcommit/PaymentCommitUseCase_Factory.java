/*
 * Dagger factory for PaymentCommitUseCase. Each get() reads the web service from its provider at
 * that moment and creates a new use case.
 */
package de.teldetec.kleinanzeigen.domain.paymentcommit;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class PaymentCommitUseCase_Factory implements Factory<PaymentCommitUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public PaymentCommitUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public PaymentCommitUseCase get() {
    // No instance is cached here, so two calls give two separate use cases.
    return newInstance(webServiceProvider.get());
  }

  /**
   * create only stores the provider, and the provider is not read until get is called.
   */
  public static PaymentCommitUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new PaymentCommitUseCase_Factory(webServiceProvider);
  }

  /** Proxies {@link PaymentCommitUseCase#PaymentCommitUseCase(TeldetecJsonApi)}. */
  public static PaymentCommitUseCase newInstance(TeldetecJsonApi webService) {
    return new PaymentCommitUseCase(webService);
  }
}
