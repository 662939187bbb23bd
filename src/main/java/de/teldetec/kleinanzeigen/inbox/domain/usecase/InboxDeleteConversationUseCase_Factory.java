/*
 * Dagger factory for InboxDeleteConversationUseCase. get() reads the web service from its provider
 * and hands it to newInstance, and the static create and newInstance let callers build either the
 * factory or the use case directly.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class InboxDeleteConversationUseCase_Factory implements Factory<InboxDeleteConversationUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public InboxDeleteConversationUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public InboxDeleteConversationUseCase get() {
    // A new use case is constructed on every get(); no instance is cached here.
    return newInstance(webServiceProvider.get());
  }

  public static InboxDeleteConversationUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new InboxDeleteConversationUseCase_Factory(webServiceProvider);
  }

  public static InboxDeleteConversationUseCase newInstance(TeldetecJsonApi webService) {
    return new InboxDeleteConversationUseCase(webService);
  }
}
