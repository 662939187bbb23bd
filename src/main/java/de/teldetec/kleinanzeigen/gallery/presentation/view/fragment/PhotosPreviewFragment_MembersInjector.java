/*
 * Sets the presenter field of a PhotosPreviewFragment through Dagger's MembersInjector.
 * injectMembers asks the stored Provider for a PhotosPreviewFragmentPresenter on every call and
 * passes it to injectPresenter. injectPresenter writes the package-private field directly, which
 * is why that field cannot be private. The fragment's onCreate must run the injection before
 * onCreateView reads the presenter.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewFragmentPresenter;

import javax.inject.Provider;

public final class PhotosPreviewFragment_MembersInjector implements MembersInjector<PhotosPreviewFragment> {
  private final Provider<PhotosPreviewFragmentPresenter> presenterProvider;

  public PhotosPreviewFragment_MembersInjector(Provider<PhotosPreviewFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotosPreviewFragment> create(Provider<PhotosPreviewFragmentPresenter> presenterProvider) {
    return new PhotosPreviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotosPreviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter.
   */
  public static void injectPresenter(PhotosPreviewFragment instance, PhotosPreviewFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
