/*
 * Supplies PhotosPreviewPresenter instances for Dagger injection. get() obtains an Analytics from
 * the stored provider each time and passes it to newInstance, so each call creates a new
 * presenter. create wraps a given provider in a new factory.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class PhotosPreviewPresenter_Factory implements Factory<PhotosPreviewPresenter> {
  private final Provider<Analytics> analyticsProvider;

  public PhotosPreviewPresenter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotosPreviewPresenter get() {
    return newInstance(analyticsProvider.get());
  }

  public static PhotosPreviewPresenter_Factory create(Provider<Analytics> analyticsProvider) {
    return new PhotosPreviewPresenter_Factory(analyticsProvider);
  }

  public static PhotosPreviewPresenter newInstance(Analytics analytics) {
    return new PhotosPreviewPresenter(analytics);
  }
}
