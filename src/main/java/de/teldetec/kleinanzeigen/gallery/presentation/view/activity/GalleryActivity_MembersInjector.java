/*
 * Dagger MembersInjector that fills a GalleryActivity's fields from two providers. The inherited
 * analytics field is written through PermissionActivity_MembersInjector, then the presenter field
 * is written here. The static create is the factory equivalent of the constructor, and the public
 * static injectPresenter can be called without an injector instance.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.GalleryPresenter;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<GalleryPresenter> presenterProvider;

  public GalleryActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<GalleryPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<Analytics> analyticsProvider,
      Provider<GalleryPresenter> presenterProvider) {
    return new GalleryActivity_MembersInjector(analyticsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // The analytics field is declared on PermissionActivity, so the superclass injector's static
    // helper writes it; this call compiles only because GalleryActivity is a PermissionActivity.
    PermissionActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Every injectMembers call asks the provider again; whether that yields a fresh or a shared
    // presenter depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the "presenter" field of {@link GalleryActivity}.
   */
  public static void injectPresenter(GalleryActivity instance, GalleryPresenter presenter) {
    // Direct field assignment, so presenter must be non-private in GalleryActivity, which sits in
    // the same package.
    instance.presenter = presenter;
  }
}
