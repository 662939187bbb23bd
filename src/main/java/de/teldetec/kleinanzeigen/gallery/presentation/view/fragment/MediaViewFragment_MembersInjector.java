/*
 * Sets the presenter field of a MediaViewFragment through Dagger's MembersInjector. injectMembers
 * fetches a MediaViewPresenter from the stored Provider on each call and hands it to
 * injectPresenter. injectPresenter assigns the fragment's field directly, so that field must be
 * visible within the package.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaViewPresenter;

import javax.inject.Provider;

public final class MediaViewFragment_MembersInjector implements MembersInjector<MediaViewFragment> {
  private final Provider<MediaViewPresenter> presenterProvider;

  public MediaViewFragment_MembersInjector(Provider<MediaViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaViewFragment> create(Provider<MediaViewPresenter> presenterProvider) {
    return new MediaViewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MediaViewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter.
   */
  public static void injectPresenter(MediaViewFragment instance, MediaViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
