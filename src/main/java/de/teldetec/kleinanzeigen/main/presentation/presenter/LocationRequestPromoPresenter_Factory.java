/*
 * Builds LocationRequestPromoPresenter instances for Dagger. It takes Analytics from its provider
 * on each get. create wraps a provider, and newInstance calls the constructor directly.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class LocationRequestPromoPresenter_Factory implements Factory<LocationRequestPromoPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public LocationRequestPromoPresenter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each get constructs a new presenter and asks the provider for Analytics again.
   */
  @Override
  public LocationRequestPromoPresenter get() {
    return newInstance(analyticsProvider.get());
  }

  public static LocationRequestPromoPresenter_Factory create(Provider<Analytics> analyticsProvider) {
    return new LocationRequestPromoPresenter_Factory(analyticsProvider);
  }

  /**
   * Lets callers build a presenter from an Analytics instance without a provider.
   */
  public static LocationRequestPromoPresenter newInstance(Analytics analytics) {
    return new LocationRequestPromoPresenter(analytics);
  }
}
