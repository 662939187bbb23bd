package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for the analytics field declared on PermissionActivity. Its static
 * injectAnalytics is the shared entry point: the gallery, media-edit and photos-preview injectors
 * call it for their inherited field before setting their own presenter.
 */
public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<Analytics> analyticsProvider;

  public PermissionActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PermissionActivity> create(Provider<Analytics> analyticsProvider) {
    return new PermissionActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(PermissionActivity instance) {
    // Fetches an Analytics instance from the provider at each injection.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Injects the "analytics" field of {@link PermissionActivity}.
   */
  public static void injectAnalytics(PermissionActivity instance, Analytics analytics) {
    // Direct write to the package-visible @Inject field; subclass injectors reuse this helper
    // because they cannot declare the field themselves.
    instance.analytics = analytics;
  }
}
