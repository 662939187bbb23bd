/*
 * Sets the presenter and analytics fields of an AdvertiseAutopushFrequencyFragment. The providers
 * passed to the constructor or to create are kept unchanged; injectMembers calls get on the
 * presenter provider and then on the analytics provider and hands each result to its static inject
 * method. Because the static methods assign the fields directly, they work on any instance without
 * a provider, and the fragment must keep those fields accessible from this package.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushFrequencyPresenter;

import javax.inject.Provider;

public final class AdvertiseAutopushFrequencyFragment_MembersInjector implements MembersInjector<AdvertiseAutopushFrequencyFragment> {
  private final Provider<AdvertiseAutopushFrequencyPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public AdvertiseAutopushFrequencyFragment_MembersInjector(
      Provider<AdvertiseAutopushFrequencyPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AdvertiseAutopushFrequencyFragment> create(
      Provider<AdvertiseAutopushFrequencyPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new AdvertiseAutopushFrequencyFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AdvertiseAutopushFrequencyFragment instance) {
    // Injection is done by field assignment after the fragment exists, so the fields are only
    // usable once this method has run.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(AdvertiseAutopushFrequencyFragment instance,
      AdvertiseAutopushFrequencyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(AdvertiseAutopushFrequencyFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
