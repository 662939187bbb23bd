/*
 * Lets Dagger build AuthenticateTokenUseCase. The factory keeps a provider of the web service, and
 * on each get() it asks the provider for an instance and passes it to newInstance, so every call
 * yields a new use case.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class AuthenticateTokenUseCase_Factory implements Factory<AuthenticateTokenUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public AuthenticateTokenUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public AuthenticateTokenUseCase get() {
    return newInstance(webServiceProvider.get());
  }

  /**
   * create only wraps the provider; nothing is fetched until get() is called.
   */
  public static AuthenticateTokenUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new AuthenticateTokenUseCase_Factory(webServiceProvider);
  }

  public static AuthenticateTokenUseCase newInstance(TeldetecJsonApi webService) {
    return new AuthenticateTokenUseCase(webService);
  }
}
