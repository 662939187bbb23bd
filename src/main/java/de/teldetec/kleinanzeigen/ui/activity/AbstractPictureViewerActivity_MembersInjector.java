/*
 * Fills the analytics and preference-helper fields of an AbstractPictureViewerActivity for Dagger:
 * each injectMembers call asks both providers for a value, Analytics first, and writes each
 * through its own static setter.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AbstractPictureViewerActivity_MembersInjector implements MembersInjector<AbstractPictureViewerActivity> {
  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public AbstractPictureViewerActivity_MembersInjector(Provider<Analytics> mAnalyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<AbstractPictureViewerActivity> create(Provider<Analytics> mAnalyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new AbstractPictureViewerActivity_MembersInjector(mAnalyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(AbstractPictureViewerActivity instance) {
    // The two fields are independent, so the order only decides which provider is asked first; an
    // exception from the first leaves the second field unset.
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectMAnalytics(AbstractPictureViewerActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectPrefHelper(AbstractPictureViewerActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
