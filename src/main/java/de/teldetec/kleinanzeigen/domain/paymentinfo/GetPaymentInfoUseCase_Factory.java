/*
 * Dagger factory for GetPaymentInfoUseCase. Each get() reads the web service from its provider and
 * builds a new use case.
 */
package de.teldetec.kleinanzeigen.domain.paymentinfo;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetPaymentInfoUseCase_Factory implements Factory<GetPaymentInfoUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public GetPaymentInfoUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GetPaymentInfoUseCase get() {
    // Nothing is cached, so every call returns a separate instance.
    return newInstance(webServiceProvider.get());
  }

  public static GetPaymentInfoUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    // create only stores the provider, and the provider is not read until get is called.
    return new GetPaymentInfoUseCase_Factory(webServiceProvider);
  }

  /** Proxies {@link GetPaymentInfoUseCase#GetPaymentInfoUseCase(TeldetecJsonApi)}. */
  public static GetPaymentInfoUseCase newInstance(TeldetecJsonApi webService) {
    return new GetPaymentInfoUseCase(webService);
  }
}
