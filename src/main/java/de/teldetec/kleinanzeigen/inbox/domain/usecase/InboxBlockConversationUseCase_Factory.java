/*
 * Dagger factory that builds InboxBlockConversationUseCase. get() pulls a web service from the
 * stored provider on each call and passes it to newInstance, while create wraps a provider in a
 * new factory.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class InboxBlockConversationUseCase_Factory implements Factory<InboxBlockConversationUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  public InboxBlockConversationUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public InboxBlockConversationUseCase get() {
    // Each call asks the provider again, so whether instances share a web service depends on how
    // that provider is scoped.
    return newInstance(webServiceProvider.get());
  }

  public static InboxBlockConversationUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider) {
    return new InboxBlockConversationUseCase_Factory(webServiceProvider);
  }

  public static InboxBlockConversationUseCase newInstance(TeldetecJsonApi webService) {
    return new InboxBlockConversationUseCase(webService);
  }
}
