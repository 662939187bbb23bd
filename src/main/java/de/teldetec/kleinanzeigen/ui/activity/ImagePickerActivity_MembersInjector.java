/*
 * Sets ImagePickerActivity's mAnalytics field from an Analytics provider. injectMembers takes one
 * instance from the provider per call and hands it to the static injectMAnalytics, which writes
 * the package-visible field directly.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class ImagePickerActivity_MembersInjector implements MembersInjector<ImagePickerActivity> {
  private final Provider<Analytics> mAnalyticsProvider;

  public ImagePickerActivity_MembersInjector(Provider<Analytics> mAnalyticsProvider) { 
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<ImagePickerActivity> create(Provider<Analytics> mAnalyticsProvider) {
    return new ImagePickerActivity_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(ImagePickerActivity instance) { 
    // Each injection asks the provider anew, so whether activities share one Analytics depends on
    // how the provider is scoped.
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(ImagePickerActivity instance, Analytics mAnalytics) { 
    instance.mAnalytics = mAnalytics;
  }
}
