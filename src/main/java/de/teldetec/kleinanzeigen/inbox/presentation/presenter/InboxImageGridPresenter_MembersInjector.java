/*
 * Assigns the use case to the field of an existing InboxImageGridPresenter. This is done either
 * through injectMembers with the stored provider, or through the static helper that the factory
 * calls.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;

import javax.inject.Provider;

public final class InboxImageGridPresenter_MembersInjector implements MembersInjector<InboxImageGridPresenter> {
  private final Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider;

  public InboxImageGridPresenter_MembersInjector(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    this.getGalleryModelsUseCaseProvider = getGalleryModelsUseCaseProvider;
  }

  public static MembersInjector<InboxImageGridPresenter> create(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    return new InboxImageGridPresenter_MembersInjector(getGalleryModelsUseCaseProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(InboxImageGridPresenter instance) {
    // The provider is asked for a value at each injection, not once when the injector is built.
    injectGetGalleryModelsUseCase(instance, getGalleryModelsUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and this class must stay in the
   * presenter's package.
   */
  public static void injectGetGalleryModelsUseCase(InboxImageGridPresenter instance,
      InboxGetGalleryModelsUseCase getGalleryModelsUseCase) {
    instance.getGalleryModelsUseCase = getGalleryModelsUseCase;
  }
}
