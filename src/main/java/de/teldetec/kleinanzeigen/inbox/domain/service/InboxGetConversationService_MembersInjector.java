/*
 * Injects an InboxGetConversationService with an account-data use case and a use case for fetching
 * conversation messages, pulling both from providers held since construction. injectMembers is the
 * entry point. The two static helpers do the actual field writes and accept any instance and
 * value, including null.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetConversationMessagesUseCase;

import javax.inject.Provider;

public final class InboxGetConversationService_MembersInjector
    implements MembersInjector<InboxGetConversationService> {

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxGetConversationMessagesUseCase> getConversationUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers, so a provider that fails
   * shows up then rather than here.
   */
  public InboxGetConversationService_MembersInjector(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetConversationMessagesUseCase> getConversationUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.getConversationUseCaseProvider = getConversationUseCaseProvider;
  }

  public static MembersInjector<InboxGetConversationService> create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetConversationMessagesUseCase> getConversationUseCaseProvider) {
    return new InboxGetConversationService_MembersInjector(
        getAccountDataUseCaseProvider, getConversationUseCaseProvider);
  }

  @Override
  public void injectMembers(InboxGetConversationService instance) {
    injectGetAccountDataUseCase(instance, getAccountDataUseCaseProvider.get());
    injectGetConversationUseCase(instance, getConversationUseCaseProvider.get());
  }

  public static void injectGetAccountDataUseCase(
      InboxGetConversationService instance, GetAccountDataUseCase getAccountDataUseCase) {
    instance.getAccountDataUseCase = getAccountDataUseCase;
  }

  /**
   * Writes straight to the package-visible field, so renaming the field in the service or making
   * it private breaks this class.
   */
  public static void injectGetConversationUseCase(
      InboxGetConversationService instance,
      InboxGetConversationMessagesUseCase getConversationUseCase) {
    instance.getConversationUseCase = getConversationUseCase;
  }
}
