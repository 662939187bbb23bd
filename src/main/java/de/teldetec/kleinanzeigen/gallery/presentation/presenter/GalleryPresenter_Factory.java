/*
 * Supplies GalleryPresenter instances for Dagger injection. Each get() call asks the stored
 * provider for an Analytics and passes it to newInstance, so every call builds a new presenter.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public GalleryPresenter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GalleryPresenter get() {
    // The provider is queried on every call, so no presenter is cached here.
    return newInstance(analyticsProvider.get());
  }

  public static GalleryPresenter_Factory create(Provider<Analytics> analyticsProvider) {
    return new GalleryPresenter_Factory(analyticsProvider);
  }

  public static GalleryPresenter newInstance(Analytics analytics) {
    return new GalleryPresenter(analytics);
  }
}
