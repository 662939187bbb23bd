/*
 * Dagger member injection for AdLocationActivity: providers are stored at construction, and each
 * injectMembers call fetches an Analytics and a PreferenceHelper and writes them through the
 * static setters.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AdLocationActivity_MembersInjector implements MembersInjector<AdLocationActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public AdLocationActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<AdLocationActivity> create(Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new AdLocationActivity_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(AdLocationActivity instance) {
    // Fetches from each provider on every call; whether that yields a new object depends on the
    // provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(AdLocationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Static and provider-free: a caller already holding a PreferenceHelper can set the field
   * without building an injector.
   */
  public static void injectPrefHelper(AdLocationActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
