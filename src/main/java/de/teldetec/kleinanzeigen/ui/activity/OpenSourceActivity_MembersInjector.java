/*
 * Dagger MembersInjector for OpenSourceActivity whose single job is to set the analytics field
 * from the stored provider.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class OpenSourceActivity_MembersInjector implements MembersInjector<OpenSourceActivity> {
  private final Provider<Analytics> analyticsProvider;

  public OpenSourceActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OpenSourceActivity> create(Provider<Analytics> analyticsProvider) {
    return new OpenSourceActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OpenSourceActivity instance) {
    // Asks the provider on each call, so whether two activities share one Analytics depends on the
    // provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(OpenSourceActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
