/*
 * Dagger factory for InboxGetAttachmentUrlUseCase, holding one provider for the web service and
 * one for the entity mapper. get() reads both providers and passes the values to newInstance,
 * which calls the constructor with the web service first and the mapper second.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;

import javax.inject.Provider;

public final class InboxGetAttachmentUrlUseCase_Factory implements Factory<InboxGetAttachmentUrlUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  private final Provider<InboxEntityMapper> mapperProvider;

  public InboxGetAttachmentUrlUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider,
      Provider<InboxEntityMapper> mapperProvider) {
    this.webServiceProvider = webServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public InboxGetAttachmentUrlUseCase get() {
    // Both providers are queried on every call, so each get() yields a new use case built from
    // whatever those providers return at that moment.
    return newInstance(webServiceProvider.get(), mapperProvider.get());
  }

  public static InboxGetAttachmentUrlUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider,
      Provider<InboxEntityMapper> mapperProvider) {
    return new InboxGetAttachmentUrlUseCase_Factory(webServiceProvider, mapperProvider);
  }

  public static InboxGetAttachmentUrlUseCase newInstance(TeldetecJsonApi webService,
      InboxEntityMapper mapper) {
    return new InboxGetAttachmentUrlUseCase(webService, mapper);
  }
}
