/*
 * Dagger factory for InboxGetListUseCase, with providers for the entity mapper and the web
 * service. get() reads both providers and hands them, mapper first, to newInstance, which calls
 * the constructor; create builds the factory itself.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;

import javax.inject.Provider;

public final class InboxGetListUseCase_Factory implements Factory<InboxGetListUseCase> {
  private final Provider<InboxEntityMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public InboxGetListUseCase_Factory(Provider<InboxEntityMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public InboxGetListUseCase get() {
    // A fresh use case is built on each call; whether the mapper or web service is shared depends
    // only on how their providers are scoped.
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static InboxGetListUseCase_Factory create(Provider<InboxEntityMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    return new InboxGetListUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static InboxGetListUseCase newInstance(InboxEntityMapper mapper, TeldetecJsonApi webService) {
    return new InboxGetListUseCase(mapper, webService);
  }
}
