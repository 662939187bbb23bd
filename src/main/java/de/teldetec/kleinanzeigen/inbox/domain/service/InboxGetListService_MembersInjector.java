/*
 * Supplies an InboxGetListService with its account-data and list-fetching use cases after
 * construction. It takes one instance from each provider and assigns it to the matching field.
 * create wraps the constructor for callers that want a reference typed as MembersInjector.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetListUseCase;

import javax.inject.Provider;

public final class InboxGetListService_MembersInjector
    implements MembersInjector<InboxGetListService> {

  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxGetListUseCase> getListUseCaseProvider;

  public InboxGetListService_MembersInjector(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetListUseCase> getListUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  public static MembersInjector<InboxGetListService> create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetListUseCase> getListUseCaseProvider) {
    return new InboxGetListService_MembersInjector(
        getAccountDataUseCaseProvider, getListUseCaseProvider);
  }

  /**
   * A null from a provider is stored as is, because nothing here checks the values before
   * assigning them.
   */
  @Override
  public void injectMembers(InboxGetListService instance) {
    injectGetAccountDataUseCase(instance, getAccountDataUseCaseProvider.get());
    injectGetListUseCase(instance, getListUseCaseProvider.get());
  }

  public static void injectGetAccountDataUseCase(
      InboxGetListService instance, GetAccountDataUseCase getAccountDataUseCase) {
    instance.getAccountDataUseCase = getAccountDataUseCase;
  }

  /**
   * Can be used without the providers, for example to hand the service a fake list use case in a
   * test.
   */
  public static void injectGetListUseCase(
      InboxGetListService instance, InboxGetListUseCase getListUseCase) {
    instance.getListUseCase = getListUseCase;
  }
}
