/*
 * Supplies MyCreditsActivity's two injected fields. Each injectMembers call pulls one Analytics
 * and one PreferenceHelper from their providers and assigns them through the static helpers,
 * analytics first.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class MyCreditsActivity_MembersInjector implements MembersInjector<MyCreditsActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public MyCreditsActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  /**
   * Static factory with the same argument order as the constructor: the analytics provider, then
   * the preference provider.
   */
  public static MembersInjector<MyCreditsActivity> create(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new MyCreditsActivity_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(MyCreditsActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * The static setters write the activity's package-private fields directly and can also be called
   * alone to set a single field.
   */
  public static void injectAnalytics(MyCreditsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(MyCreditsActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
