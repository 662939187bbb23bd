/*
 * Dagger MembersInjector for PhotosPreviewActivity that sets the analytics field inherited from
 * PermissionActivity, using that class's static helper, and then its own PhotosPreviewPresenter
 * field. The create method mirrors the constructor, and injectPresenter is public and static so it
 * can be used without an injector instance.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewPresenter;

import javax.inject.Provider;

public final class PhotosPreviewActivity_MembersInjector implements MembersInjector<PhotosPreviewActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PhotosPreviewPresenter> presenterProvider;

  public PhotosPreviewActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PhotosPreviewPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotosPreviewActivity> create(
      Provider<Analytics> analyticsProvider, Provider<PhotosPreviewPresenter> presenterProvider) {
    return new PhotosPreviewActivity_MembersInjector(analyticsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PhotosPreviewActivity instance) {
    // Superclass field first, through the shared helper; this requires PhotosPreviewActivity to
    // extend PermissionActivity.
    PermissionActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // The presenter is requested from its provider on each injection; whether the instance is
    // shared depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the "presenter" field of {@link PhotosPreviewActivity}.
   */
  public static void injectPresenter(PhotosPreviewActivity instance,
      PhotosPreviewPresenter presenter) {
    // Field assignment, so presenter must not be private in PhotosPreviewActivity.
    instance.presenter = presenter;
  }
}
