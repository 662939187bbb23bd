/*
 * Sets GcmService's two injected fields from their providers. injectMembers asks each provider
 * once per call and writes the values straight into the instance. The static inject methods set
 * one field from a value the caller already holds.
 */
package de.teldetec.kleinanzeigen.service;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

/**
 * Fills GcmService's injected fields. GcmService.onCreate uses this before handleTeldetecPush reads
 * analytics or prefHelper.
 */
public final class GcmService_MembersInjector implements MembersInjector<GcmService> {
  /**
   * Source of the Analytics value; it is queried again on every injectMembers call.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public GcmService_MembersInjector(
      Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<GcmService> create(
      Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new GcmService_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(GcmService instance) {
    // Analytics is set before prefHelper.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(GcmService instance, Analytics analytics) {
    // Direct field assignment only compiles because GcmService's injected fields are not private
    // and both classes share one package.
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(
      GcmService instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
