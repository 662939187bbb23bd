/*
 * Creates GetContactsUseCase instances for dependency injection from providers of the web service
 * API and the contact mapper.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GetContactsUseCase_Factory implements Factory<GetContactsUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<ContactMapper> mapperProvider;

  public GetContactsUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider, Provider<ContactMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetContactsUseCase get() {
    // Each get() asks both providers anew and returns a fresh use case instead of caching one.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without asking them for values.
   */
  public static GetContactsUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider, Provider<ContactMapper> mapperProvider) {
    return new GetContactsUseCase_Factory(apiProvider, mapperProvider);
  }

  public static GetContactsUseCase newInstance(TeldetecJsonApi api, ContactMapper mapper) {
    return new GetContactsUseCase(api, mapper);
  }
}
