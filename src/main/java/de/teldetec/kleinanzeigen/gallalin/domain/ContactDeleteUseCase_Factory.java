/*
 * Lets Dagger build ContactDeleteUseCase. It holds an api provider, and each get() asks that
 * provider for an instance and passes it to newInstance, which returns a new use case.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ContactDeleteUseCase_Factory implements Factory<ContactDeleteUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public ContactDeleteUseCase_Factory(Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContactDeleteUseCase get() {
    return newInstance(apiProvider.get());
  }

  /**
   * create only stores the provider; the api is not requested until get().
   */
  public static ContactDeleteUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider) {
    return new ContactDeleteUseCase_Factory(apiProvider);
  }

  public static ContactDeleteUseCase newInstance(TeldetecJsonApi api) {
    return new ContactDeleteUseCase(api);
  }
}
