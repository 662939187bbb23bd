/*
 * Fills the account-data and block-conversation use case fields of an
 * InboxBlockConversationService that already exists, taking each value from a Provider. Dagger
 * calls injectMembers on an instance. The static inject methods each set one field and can also be
 * called on their own, for example from a test. The service fields must not be private and must
 * sit in this package for the direct assignments to compile.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxBlockConversationUseCase;

import javax.inject.Provider;

public final class InboxBlockConversationService_MembersInjector
    implements MembersInjector<InboxBlockConversationService> {

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxBlockConversationUseCase> blockUseCaseProvider;

  public InboxBlockConversationService_MembersInjector(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxBlockConversationUseCase> blockUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.blockUseCaseProvider = blockUseCaseProvider;
  }

  public static MembersInjector<InboxBlockConversationService> create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxBlockConversationUseCase> blockUseCaseProvider) {
    return new InboxBlockConversationService_MembersInjector(
        getAccountDataUseCaseProvider, blockUseCaseProvider);
  }

  /**
   * Asks each provider again on every injection, so whether instances are shared depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(InboxBlockConversationService instance) {
    injectGetAccountDataUseCase(instance, getAccountDataUseCaseProvider.get());
    injectBlockUseCase(instance, blockUseCaseProvider.get());
  }

  public static void injectGetAccountDataUseCase(
      InboxBlockConversationService instance, GetAccountDataUseCase getAccountDataUseCase) {
    instance.getAccountDataUseCase = getAccountDataUseCase;
  }

  public static void injectBlockUseCase(
      InboxBlockConversationService instance, InboxBlockConversationUseCase blockUseCase) {
    instance.blockUseCase = blockUseCase;
  }
}
