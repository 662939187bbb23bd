/*
 * Dagger factory for InboxGetConversationIdUseCase, holding providers for the web service, the
 * account-data use case and the favorites use case. get() reads all three providers and forwards
 * them to newInstance in constructor order. create builds a factory from the three providers, and
 * newInstance builds a use case from ready instances.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.ad.GetFavoritesUseCase;

import javax.inject.Provider;

public final class InboxGetConversationIdUseCase_Factory implements Factory<InboxGetConversationIdUseCase> {
  private final Provider<TeldetecJsonApi> webServiceProvider;

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider;

  public InboxGetConversationIdUseCase_Factory(Provider<TeldetecJsonApi> webServiceProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider) {
    this.webServiceProvider = webServiceProvider;
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.getFavoritesUseCaseProvider = getFavoritesUseCaseProvider;
  }

  @Override
  public InboxGetConversationIdUseCase get() {
    // Every call queries all three providers, so a new use case is created each time, with
    // whatever dependencies the providers hand out.
    return newInstance(webServiceProvider.get(), getAccountDataUseCaseProvider.get(), getFavoritesUseCaseProvider.get());
  }

  public static InboxGetConversationIdUseCase_Factory create(Provider<TeldetecJsonApi> webServiceProvider,
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider) {
    // Only stores the providers; nothing is read from them until get() is called.
    return new InboxGetConversationIdUseCase_Factory(webServiceProvider, getAccountDataUseCaseProvider, getFavoritesUseCaseProvider);
  }

  public static InboxGetConversationIdUseCase newInstance(TeldetecJsonApi webService,
      GetAccountDataUseCase getAccountDataUseCase, GetFavoritesUseCase getFavoritesUseCase) {
    return new InboxGetConversationIdUseCase(webService, getAccountDataUseCase, getFavoritesUseCase);
  }
}
