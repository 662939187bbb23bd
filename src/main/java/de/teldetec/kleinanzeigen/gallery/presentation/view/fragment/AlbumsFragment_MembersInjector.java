/*
 * Sets the presenter field of an AlbumsFragment through Dagger's MembersInjector. injectMembers
 * asks the stored Provider for a presenter on every call and passes it to injectPresenter.
 * injectPresenter writes the package-private field directly, which is why that field cannot be
 * private.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallery.presentation.presenter.AlbumsPresenter;

import javax.inject.Provider;

public final class AlbumsFragment_MembersInjector implements MembersInjector<AlbumsFragment> {
  private final Provider<AlbumsPresenter> presenterProvider;

  public AlbumsFragment_MembersInjector(Provider<AlbumsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumsFragment> create(Provider<AlbumsPresenter> presenterProvider) {
    return new AlbumsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlbumsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter.
   */
  public static void injectPresenter(AlbumsFragment instance, AlbumsPresenter presenter) {
    instance.presenter = presenter;
  }
}
