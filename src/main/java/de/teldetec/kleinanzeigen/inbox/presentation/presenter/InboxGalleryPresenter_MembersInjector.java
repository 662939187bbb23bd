/*
 * Fills the field-injected use case on an InboxGalleryPresenter that already exists. This happens
 * either through injectMembers with the stored provider, or through the static helper that the
 * factory calls with a resolved value.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;

import javax.inject.Provider;

public final class InboxGalleryPresenter_MembersInjector implements MembersInjector<InboxGalleryPresenter> {
  private final Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider;

  public InboxGalleryPresenter_MembersInjector(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    this.getGalleryModelsUseCaseProvider = getGalleryModelsUseCaseProvider;
  }

  public static MembersInjector<InboxGalleryPresenter> create(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    return new InboxGalleryPresenter_MembersInjector(getGalleryModelsUseCaseProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(InboxGalleryPresenter instance) {
    // The provider is asked for a value on each call, so injecting the same presenter again
    // replaces its use case with whatever the provider returns then.
    injectGetGalleryModelsUseCase(instance, getGalleryModelsUseCaseProvider.get());
  }

  /**
   * Writes the package-visible field directly, which works only because this class sits in the
   * presenter's package.
   */
  public static void injectGetGalleryModelsUseCase(InboxGalleryPresenter instance,
      InboxGetGalleryModelsUseCase getGalleryModelsUseCase) {
    instance.getGalleryModelsUseCase = getGalleryModelsUseCase;
  }
}
