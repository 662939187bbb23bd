/*
 * Fills the analytics and prefHelper fields of a PrivacyActivity from two providers. injectMembers
 * takes one value from each provider per call and writes it straight into the activity's
 * package-visible fields. The static inject methods let a caller set a single field with a value
 * it already holds.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public PrivacyActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<PrivacyActivity> create(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new PrivacyActivity_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // Analytics is set before prefHelper, and each provider's get is called once per injection.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(PrivacyActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(PrivacyActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
