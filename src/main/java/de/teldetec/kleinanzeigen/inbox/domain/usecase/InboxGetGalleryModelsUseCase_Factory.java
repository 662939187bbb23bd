/*
 * Dagger factory for InboxGetGalleryModelsUseCase, holding a provider for the account-data use
 * case and one for InboxGetAttachmentUrlUseCase. get() reads both and passes them to newInstance,
 * which calls the constructor in that order; create wraps two providers in a new factory.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;

import javax.inject.Provider;

public final class InboxGetGalleryModelsUseCase_Factory implements Factory<InboxGetGalleryModelsUseCase> {
  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<InboxGetAttachmentUrlUseCase> getAttachmentUrlUseCaseProvider;

  public InboxGetGalleryModelsUseCase_Factory(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetAttachmentUrlUseCase> getAttachmentUrlUseCaseProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.getAttachmentUrlUseCaseProvider = getAttachmentUrlUseCaseProvider;
  }

  @Override
  public InboxGetGalleryModelsUseCase get() {
    // Each call queries both providers and builds a new use case; no instance is kept between
    // calls.
    return newInstance(getAccountDataUseCaseProvider.get(), getAttachmentUrlUseCaseProvider.get());
  }

  public static InboxGetGalleryModelsUseCase_Factory create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<InboxGetAttachmentUrlUseCase> getAttachmentUrlUseCaseProvider) {
    return new InboxGetGalleryModelsUseCase_Factory(getAccountDataUseCaseProvider, getAttachmentUrlUseCaseProvider);
  }

  /**
   * Used by get(), and usable directly when both dependencies are already at hand.
   */
  public static InboxGetGalleryModelsUseCase newInstance(GetAccountDataUseCase getAccountDataUseCase,
      InboxGetAttachmentUrlUseCase getAttachmentUrlUseCase) {
    return new InboxGetGalleryModelsUseCase(getAccountDataUseCase, getAttachmentUrlUseCase);
  }
}
