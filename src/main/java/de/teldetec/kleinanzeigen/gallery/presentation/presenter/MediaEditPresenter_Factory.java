/*
 * Supplies MediaEditPresenter instances for Dagger injection. get() pulls an Analytics from the
 * stored provider and hands it to newInstance, producing a new presenter on each call. create
 * wraps a provider in a new factory, and newInstance builds a presenter directly.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class MediaEditPresenter_Factory implements Factory<MediaEditPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public MediaEditPresenter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MediaEditPresenter get() {
    return newInstance(analyticsProvider.get());
  }

  public static MediaEditPresenter_Factory create(Provider<Analytics> analyticsProvider) {
    return new MediaEditPresenter_Factory(analyticsProvider);
  }

  public static MediaEditPresenter newInstance(Analytics analytics) {
    return new MediaEditPresenter(analytics);
  }
}
