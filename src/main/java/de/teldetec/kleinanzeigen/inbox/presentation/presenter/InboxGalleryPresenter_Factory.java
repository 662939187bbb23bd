/*
 * Creates InboxGalleryPresenter instances for Dagger in two steps. The Analytics value goes
 * through the constructor. The use case, which the presenter receives as a field, is assigned
 * afterwards through the members injector's static helper.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;

import javax.inject.Provider;

public final class InboxGalleryPresenter_Factory implements Factory<InboxGalleryPresenter> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider;

  public InboxGalleryPresenter_Factory(
      Provider<Analytics> analyticsProvider,
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.getGalleryModelsUseCaseProvider = getGalleryModelsUseCaseProvider;
  }

  @Override
  public InboxGalleryPresenter get() {
    // The constructor only takes Analytics, so the use-case field is still null at this point.
    InboxGalleryPresenter instance = newInstance(analyticsProvider.get());
    // Must run before the instance is returned, because load() calls the use case through this
    // field.
    InboxGalleryPresenter_MembersInjector.injectGetGalleryModelsUseCase(instance, getGalleryModelsUseCaseProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static InboxGalleryPresenter_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<InboxGetGalleryModelsUseCase> getGalleryModelsUseCaseProvider) {
    return new InboxGalleryPresenter_Factory(analyticsProvider, getGalleryModelsUseCaseProvider);
  }

  public static InboxGalleryPresenter newInstance(Analytics analytics) {
    return new InboxGalleryPresenter(analytics);
  }
}
