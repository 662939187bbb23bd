/*
 * Completes an InboxSendReplyService by setting its account-data and reply use cases from two
 * providers. Each injectMembers call asks both providers again, so injecting the same service
 * twice can swap in new use case objects when the providers are unscoped.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxReplyUseCase;

import javax.inject.Provider;

/**
 * Final, and holds no state apart from the two providers, so one injector can serve any number of
 * services.
 */
public final class InboxSendReplyService_MembersInjector
    implements MembersInjector<InboxSendReplyService> {

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxReplyUseCase> replyUseCaseProvider;

  public InboxSendReplyService_MembersInjector(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxReplyUseCase> replyUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.replyUseCaseProvider = replyUseCaseProvider;
  }

  public static MembersInjector<InboxSendReplyService> create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxReplyUseCase> replyUseCaseProvider) {
    return new InboxSendReplyService_MembersInjector(
        getAccountDataUseCaseProvider, replyUseCaseProvider);
  }

  @Override
  public void injectMembers(InboxSendReplyService instance) {
    injectGetAccountDataUseCase(instance, getAccountDataUseCaseProvider.get());
    injectReplyUseCase(instance, replyUseCaseProvider.get());
  }

  public static void injectGetAccountDataUseCase(
      InboxSendReplyService instance, GetAccountDataUseCase getAccountDataUseCase) {
    instance.getAccountDataUseCase = getAccountDataUseCase;
  }

  /**
   * Sets only the reply use case; account data must be injected separately for the service to have
   * both.
   */
  public static void injectReplyUseCase(
      InboxSendReplyService instance, InboxReplyUseCase replyUseCase) {
    instance.replyUseCase = replyUseCase;
  }
}
