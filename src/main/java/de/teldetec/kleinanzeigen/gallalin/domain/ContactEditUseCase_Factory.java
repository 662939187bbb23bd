/*
 * Lets Dagger build ContactEditUseCase from two providers, one for the web service and one for the
 * contact mapper. Each get() asks both providers for an instance and passes them, in constructor
 * order, to newInstance, which creates a new use case.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ContactEditUseCase_Factory implements Factory<ContactEditUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<ContactMapper> mapperProvider;

  public ContactEditUseCase_Factory(Provider<TeldetecJsonApi> apiProvider,
      Provider<ContactMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactEditUseCase get() {
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  /**
   * create only stores the two providers; neither is asked for a value until get() is called.
   */
  public static ContactEditUseCase_Factory create(Provider<TeldetecJsonApi> apiProvider,
      Provider<ContactMapper> mapperProvider) {
    return new ContactEditUseCase_Factory(apiProvider, mapperProvider);
  }

  public static ContactEditUseCase newInstance(TeldetecJsonApi api, ContactMapper mapper) {
    return new ContactEditUseCase(api, mapper);
  }
}
