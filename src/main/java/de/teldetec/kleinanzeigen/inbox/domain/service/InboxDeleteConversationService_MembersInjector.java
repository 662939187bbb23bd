/*
 * Sets the account-data and delete-conversation use case fields on an existing
 * InboxDeleteConversationService, taking one value from each of its two providers. The create
 * factory does the same as the constructor. The injector only keeps the providers and does no work
 * until injectMembers runs.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxDeleteConversationUseCase;

import javax.inject.Provider;

public final class InboxDeleteConversationService_MembersInjector
    implements MembersInjector<InboxDeleteConversationService> {

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxDeleteConversationUseCase> deleteUseCaseProvider;

  public InboxDeleteConversationService_MembersInjector(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxDeleteConversationUseCase> deleteUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
  }

  public static MembersInjector<InboxDeleteConversationService> create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxDeleteConversationUseCase> deleteUseCaseProvider) {
    return new InboxDeleteConversationService_MembersInjector(
        getAccountDataUseCaseProvider, deleteUseCaseProvider);
  }

  /**
   * Assigns account data first, then the delete use case. Both fields stay null until this runs,
   * so it must happen before the service's own logic touches them.
   */
  @Override
  public void injectMembers(InboxDeleteConversationService instance) {
    injectGetAccountDataUseCase(instance, getAccountDataUseCaseProvider.get());
    injectDeleteUseCase(instance, deleteUseCaseProvider.get());
  }

  public static void injectGetAccountDataUseCase(
      InboxDeleteConversationService instance, GetAccountDataUseCase getAccountDataUseCase) {
    instance.getAccountDataUseCase = getAccountDataUseCase;
  }

  /**
   * Overwrites whatever the field held, so a second call replaces the use case.
   */
  public static void injectDeleteUseCase(
      InboxDeleteConversationService instance, InboxDeleteConversationUseCase deleteUseCase) {
    instance.deleteUseCase = deleteUseCase;
  }
}
