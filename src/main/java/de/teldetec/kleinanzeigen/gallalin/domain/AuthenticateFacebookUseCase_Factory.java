/*
 * Lets Dagger build AuthenticateFacebookUseCase. The factory keeps a web service provider, and
 * each get() asks that provider for an instance and hands it to newInstance, which creates a new
 * use case every time.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class AuthenticateFacebookUseCase_Factory implements Factory<AuthenticateFacebookUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public AuthenticateFacebookUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public AuthenticateFacebookUseCase get() {
    return newInstance(webServiceProvider.get());
  }

  /**
   * create only stores the provider; no web service is requested before get().
   */
  public static AuthenticateFacebookUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new AuthenticateFacebookUseCase_Factory(webServiceProvider);
  }

  public static AuthenticateFacebookUseCase newInstance(TeldetecJsonApi webService) {
    return new AuthenticateFacebookUseCase(webService);
  }
}
