/*
 * Dagger factory for the send-code use case. get() fetches the API from its provider and builds a
 * new, unscoped use case on every call. newInstance does the same construction without a provider,
 * and create wraps a provider in a factory.
 */
package de.teldetec.kleinanzeigen.phoneverification.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class PhoneVerificationSendCodeUseCase_Factory implements Factory<PhoneVerificationSendCodeUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public PhoneVerificationSendCodeUseCase_Factory(Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PhoneVerificationSendCodeUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static PhoneVerificationSendCodeUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider) {
    return new PhoneVerificationSendCodeUseCase_Factory(apiProvider);
  }

  public static PhoneVerificationSendCodeUseCase newInstance(TeldetecJsonApi api) {
    return new PhoneVerificationSendCodeUseCase(api);
  }
}
