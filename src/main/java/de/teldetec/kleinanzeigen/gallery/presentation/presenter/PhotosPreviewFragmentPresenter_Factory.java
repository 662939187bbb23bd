/*
 * Supplies new PhotosPreviewFragmentPresenter instances for Dagger. The presenter needs no
 * dependencies, so create hands back one shared factory kept in a nested holder class that is
 * initialized on first access.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

public final class PhotosPreviewFragmentPresenter_Factory implements Factory<PhotosPreviewFragmentPresenter> {
  @Override
  public PhotosPreviewFragmentPresenter get() {
    return newInstance();
  }

  public static PhotosPreviewFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotosPreviewFragmentPresenter newInstance() {
    return new PhotosPreviewFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final PhotosPreviewFragmentPresenter_Factory INSTANCE = new PhotosPreviewFragmentPresenter_Factory();
  }
}
