/*
 * Dagger factory for the verify-code use case. Each get() asks the provider for the API and
 * constructs a fresh, uncached use case. create wraps a provider in a factory, and newInstance
 * builds directly from an API instance.
 */
package de.teldetec.kleinanzeigen.phoneverification.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class PhoneVerificationVerifyCodeUseCase_Factory implements Factory<PhoneVerificationVerifyCodeUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public PhoneVerificationVerifyCodeUseCase_Factory(Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PhoneVerificationVerifyCodeUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static PhoneVerificationVerifyCodeUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider) {
    return new PhoneVerificationVerifyCodeUseCase_Factory(apiProvider);
  }

  public static PhoneVerificationVerifyCodeUseCase newInstance(TeldetecJsonApi api) {
    return new PhoneVerificationVerifyCodeUseCase(api);
  }
}
