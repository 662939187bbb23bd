/*
 * Dagger factory that builds ContactAdvertiserUseCase instances, taking the web service from a
 * Provider on each get call.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ContactAdvertiserUseCase_Factory implements Factory<ContactAdvertiserUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public ContactAdvertiserUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ContactAdvertiserUseCase get() {
    // Nothing is cached here: every get asks the provider again and constructs a new use case, so
    // any sharing depends on how the provider is scoped.
    return newInstance(webServiceProvider.get());
  }

  /**
   * Static entry point that wraps a provider without calling it; the provider is only resolved
   * later, in get.
   */
  public static ContactAdvertiserUseCase_Factory create(
      Provider<TeldetecJsonApi> webServiceProvider) {
    return new ContactAdvertiserUseCase_Factory(webServiceProvider);
  }

  /** Proxies {@link ContactAdvertiserUseCase#ContactAdvertiserUseCase(TeldetecJsonApi)}. */
  public static ContactAdvertiserUseCase newInstance(TeldetecJsonApi webService) {
    return new ContactAdvertiserUseCase(webService);
  }
}
