/*
 * Dagger MembersInjector for RateDialog that holds one Provider per @Inject field. On
 * injectMembers it asks each provider for an instance and assigns it straight to the
 * package-private field, which is why RateDialog's fields are not private. The static inject
 * methods each set a single field from a value the caller supplies.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

@SuppressWarnings("unchecked,deprecation")
public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public RateDialog_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<RateDialog> create(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new RateDialog_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(RateDialog instance) {
    // get() is called on every injection, so whether the dialog receives a shared or fresh
    // instance depends on the provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(RateDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(RateDialog instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
