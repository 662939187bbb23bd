/*
 * Dagger members injector that puts a GalleryAlbumPresenter into GalleryAlbumFragment's
 * package-visible presenter field. injectMembers takes a presenter from the provider on each call,
 * while the static injectPresenter assigns a presenter the caller already has.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.multipicturechooser.presentation.presenter.GalleryAlbumPresenter;

import javax.inject.Provider;

public final class GalleryAlbumFragment_MembersInjector implements MembersInjector<GalleryAlbumFragment> {
  private final Provider<GalleryAlbumPresenter> presenterProvider;

  public GalleryAlbumFragment_MembersInjector(Provider<GalleryAlbumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GalleryAlbumFragment> create(
      Provider<GalleryAlbumPresenter> presenterProvider) {
    return new GalleryAlbumFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GalleryAlbumFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GalleryAlbumFragment instance, GalleryAlbumPresenter presenter) {
    instance.presenter = presenter;
  }
}
