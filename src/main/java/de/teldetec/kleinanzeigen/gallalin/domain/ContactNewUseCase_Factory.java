/*
 * Builds ContactNewUseCase instances for dependency injection from providers of the web service
 * API and the contact mapper.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ContactNewUseCase_Factory implements Factory<ContactNewUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<ContactMapper> mapperProvider;

  public ContactNewUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider, Provider<ContactMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactNewUseCase get() {
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static ContactNewUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider, Provider<ContactMapper> mapperProvider) {
    return new ContactNewUseCase_Factory(apiProvider, mapperProvider);
  }

  /**
   * Builds a use case straight from dependencies the caller already holds, skipping the providers.
   */
  public static ContactNewUseCase newInstance(TeldetecJsonApi api, ContactMapper mapper) {
    return new ContactNewUseCase(api, mapper);
  }
}
