/*
 * Dagger MembersInjector for MediaEditActivity that sets two fields from providers. The analytics
 * field inherited from PermissionActivity is delegated to that class's injector helper, then the
 * MediaEditPresenter is assigned by injectPresenter. create is a static factory equal to calling
 * the constructor.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaEditPresenter;

import javax.inject.Provider;

public final class MediaEditActivity_MembersInjector implements MembersInjector<MediaEditActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaEditPresenter> presenterProvider;

  public MediaEditActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<MediaEditPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaEditActivity> create(Provider<Analytics> analyticsProvider,
      Provider<MediaEditPresenter> presenterProvider) {
    return new MediaEditActivity_MembersInjector(analyticsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MediaEditActivity instance) {
    // The superclass field is written first through the shared helper; this works because
    // MediaEditActivity extends PermissionActivity.
    PermissionActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Each injection pulls a presenter from the provider at call time; instance sharing is left to
    // the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the "presenter" field of {@link MediaEditActivity}.
   */
  public static void injectPresenter(MediaEditActivity instance, MediaEditPresenter presenter) {
    // Plain assignment, which requires presenter to be visible to this package.
    instance.presenter = presenter;
  }
}
