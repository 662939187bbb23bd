/*
 * Implements Dagger's MembersInjector for AdvertiseEditorActivity. It stores one Analytics
 * provider, and on injectMembers it fetches an instance and assigns it through the static
 * injectAnalytics.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class AdvertiseEditorActivity_MembersInjector implements MembersInjector<AdvertiseEditorActivity> {
  private final Provider<Analytics> analyticsProvider;

  public AdvertiseEditorActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AdvertiseEditorActivity> create(Provider<Analytics> analyticsProvider) {
    return new AdvertiseEditorActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AdvertiseEditorActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field assignment, so the activity's analytics field must be visible to this package.
   */
  public static void injectAnalytics(AdvertiseEditorActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
