/*
 * Supplies MediaViewPresenter instances for Dagger injection. get() fetches an Analytics from the
 * stored provider on each call and passes it to newInstance, so every call returns a new
 * presenter. create builds a factory around a given provider.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class MediaViewPresenter_Factory implements Factory<MediaViewPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public MediaViewPresenter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MediaViewPresenter get() {
    return newInstance(analyticsProvider.get());
  }

  public static MediaViewPresenter_Factory create(Provider<Analytics> analyticsProvider) {
    return new MediaViewPresenter_Factory(analyticsProvider);
  }

  public static MediaViewPresenter newInstance(Analytics analytics) {
    return new MediaViewPresenter(analytics);
  }
}
