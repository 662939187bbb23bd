/*
 * Dagger factory for InboxGetConversationMessagesUseCase, storing a provider for the entity mapper
 * and one for the web service. get() reads both and passes them, mapper first, to newInstance,
 * which calls the constructor; create wraps the two providers in a new factory.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;

import javax.inject.Provider;

public final class InboxGetConversationMessagesUseCase_Factory implements Factory<InboxGetConversationMessagesUseCase> {
  private final Provider<InboxEntityMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public InboxGetConversationMessagesUseCase_Factory(Provider<InboxEntityMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public InboxGetConversationMessagesUseCase get() {
    // No caching: each call builds a fresh use case from the current values of both providers.
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static InboxGetConversationMessagesUseCase_Factory create(
      Provider<InboxEntityMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new InboxGetConversationMessagesUseCase_Factory(mapperProvider, webServiceProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case without going through
   * providers.
   */
  public static InboxGetConversationMessagesUseCase newInstance(InboxEntityMapper mapper,
      TeldetecJsonApi webService) {
    return new InboxGetConversationMessagesUseCase(mapper, webService);
  }
}
