/*
 * Lets Dagger build AuthenticateEmailUseCase. The factory keeps a provider of the web service, and
 * on each get() it asks the provider for an instance and passes it to newInstance, so every call
 * yields a new use case.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class AuthenticateEmailUseCase_Factory implements Factory<AuthenticateEmailUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public AuthenticateEmailUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public AuthenticateEmailUseCase get() {
    return newInstance(webServiceProvider.get());
  }

  /**
   * create only wraps the provider; nothing is fetched until get() is called.
   */
  public static AuthenticateEmailUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new AuthenticateEmailUseCase_Factory(webServiceProvider);
  }

  public static AuthenticateEmailUseCase newInstance(TeldetecJsonApi webService) {
    return new AuthenticateEmailUseCase(webService);
  }
}
