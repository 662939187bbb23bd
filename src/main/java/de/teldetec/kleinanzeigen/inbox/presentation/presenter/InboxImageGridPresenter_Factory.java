/*
 * Produces InboxImageGridPresenter instances for Dagger. The presenter has a no-argument
 * constructor, so the factory creates it plainly. It then sets the presenter's use-case field from
 * the stored provider on every get() call.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;

import javax.inject.Provider;

public final class InboxImageGridPresenter_Factory implements Factory<InboxImageGridPresenter> {
  private final Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider;

  public InboxImageGridPresenter_Factory(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    this.getGalleryModelsUseCaseProvider = getGalleryModelsUseCaseProvider;
  }

  @Override
  public InboxImageGridPresenter get() {
    InboxImageGridPresenter instance = newInstance();
    // Without this step the field stays null and loadImages() fails when it calls the use case.
    InboxImageGridPresenter_MembersInjector.injectGetGalleryModelsUseCase(instance, getGalleryModelsUseCaseProvider.get());
    return instance;
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static InboxImageGridPresenter_Factory create(
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    return new InboxImageGridPresenter_Factory(getGalleryModelsUseCaseProvider);
  }

  public static InboxImageGridPresenter newInstance() {
    return new InboxImageGridPresenter();
  }
}
