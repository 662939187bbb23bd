/*
 * Implements Dagger's MembersInjector for AboutTeldetecActivity: the stored provider supplies an
 * Analytics value that injectMembers hands to the static injectAnalytics.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

/**
 * Assigns the analytics field of an AboutTeldetecActivity. The provider is queried again on every
 * injectMembers call.
 */
public final class AboutTeldetecActivity_MembersInjector implements MembersInjector<AboutTeldetecActivity> {
  private final Provider<Analytics> analyticsProvider;

  public AboutTeldetecActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AboutTeldetecActivity> create(Provider<Analytics> analyticsProvider) {
    return new AboutTeldetecActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AboutTeldetecActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Plain field write with no checks; being static, it can set the field on an instance already in
   * hand without any provider.
   */
  public static void injectAnalytics(AboutTeldetecActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
