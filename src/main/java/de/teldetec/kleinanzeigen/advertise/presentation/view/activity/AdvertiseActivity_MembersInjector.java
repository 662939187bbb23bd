/*
 * Implements Dagger's MembersInjector to place an Analytics and a PreferenceHelper into an
 * AdvertiseActivity by assigning its fields directly. The constructor and create only store the
 * two providers. injectMembers pulls one value from each provider, analytics first.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AdvertiseActivity_MembersInjector implements MembersInjector<AdvertiseActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public AdvertiseActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<AdvertiseActivity> create(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new AdvertiseActivity_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  /**
   * Calls get on each Provider at injection time, so whether a new or a shared instance arrives
   * depends on how that provider is bound.
   */
  @Override
  public void injectMembers(AdvertiseActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Writes the field directly, so analytics and prefHelper in AdvertiseActivity cannot be private.
   */
  public static void injectAnalytics(AdvertiseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(AdvertiseActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
