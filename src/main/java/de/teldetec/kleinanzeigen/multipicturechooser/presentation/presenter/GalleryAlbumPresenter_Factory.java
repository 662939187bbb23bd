/*
 * Dagger Factory that builds a GalleryAlbumPresenter from a provided LoadAlbumsUseCase. get pulls
 * a use case from the provider and constructs a new presenter on every call. create wraps a
 * provider into a factory, and newGalleryAlbumPresenter builds a presenter directly from an
 * existing use case instance.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.multipicturechooser.domain.usecase.LoadAlbumsUseCase;

import javax.inject.Provider;

public final class GalleryAlbumPresenter_Factory implements Factory<GalleryAlbumPresenter> {
  private final Provider<LoadAlbumsUseCase> loadAlbumsUseCaseProvider;

  public GalleryAlbumPresenter_Factory(Provider<LoadAlbumsUseCase> loadAlbumsUseCaseProvider) {
    this.loadAlbumsUseCaseProvider = loadAlbumsUseCaseProvider;
  }

  @Override
  public GalleryAlbumPresenter get() {
    return provideInstance(loadAlbumsUseCaseProvider);
  }

  public static GalleryAlbumPresenter provideInstance(Provider<LoadAlbumsUseCase> loadAlbumsUseCaseProvider) {
    // Nothing is cached, so two calls give two distinct presenters.
    return new GalleryAlbumPresenter(loadAlbumsUseCaseProvider.get());
  }

  public static GalleryAlbumPresenter_Factory create(Provider<LoadAlbumsUseCase> loadAlbumsUseCaseProvider) {
    return new GalleryAlbumPresenter_Factory(loadAlbumsUseCaseProvider);
  }

  public static GalleryAlbumPresenter newGalleryAlbumPresenter(LoadAlbumsUseCase loadAlbumsUseCase) {
    return new GalleryAlbumPresenter(loadAlbumsUseCase);
  }
}
