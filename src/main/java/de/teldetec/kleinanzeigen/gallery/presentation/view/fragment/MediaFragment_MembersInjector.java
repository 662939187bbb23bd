/*
 * Sets the presenter field of a MediaFragment through Dagger's MembersInjector. injectMembers
 * fetches a presenter from the stored Provider on each call and hands it to injectPresenter.
 * injectPresenter assigns the package-private field directly, which is why that field cannot be
 * private.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaPresenter;

import javax.inject.Provider;

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
  private final Provider<MediaPresenter> presenterProvider;

  public MediaFragment_MembersInjector(Provider<MediaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaFragment> create(Provider<MediaPresenter> presenterProvider) {
    return new MediaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MediaFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter.
   */
  public static void injectPresenter(MediaFragment instance, MediaPresenter presenter) {
    instance.presenter = presenter;
  }
}
